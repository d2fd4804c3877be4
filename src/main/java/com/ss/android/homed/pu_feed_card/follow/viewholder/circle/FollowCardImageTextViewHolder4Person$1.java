/*
 * Click listener for the circle-name text on a card: a tap hands the card's current item to the
 * holder's adapter through onCircleClick. onClick pairs the join point's static part with this
 * listener and the tapped view. It then wraps them in a closure for
 * ViewDoubleClickInterceptAspect.aroundViewClick. onClickAspect holds the action and takes the
 * same three values that onClick packs into the closure array.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Person$1 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The holder is read at tap time, so the item sent is whatever feedItem holds then, not the
     * item bound when this listener was created.
     */
    final FollowCardImageTextViewHolder4Person holder;

    FollowCardImageTextViewHolder4Person$1(FollowCardImageTextViewHolder4Person holder) {
        this.holder = holder;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68004).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardImageTextViewHolder4Person.java", FollowCardImageTextViewHolder4Person$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Person$1", "android.view.View", "v", "", "void"), 291);
    }


    static final void onClickAspect(FollowCardImageTextViewHolder4Person$1 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68006).isSupported) {
            return;
        }

        // Without an adapter the tap does nothing.
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onCircleClick(listener.holder.feedItem);
        }

    }

    /**
     * This field must stay above the static block. Static initializers run in text order, so this
     * null is assigned before initJoinPoint fills the field rather than after it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68005).isSupported) {
            return;
        }

        JoinPoint joinPoint = null;

        try {
            joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ImageTextPersonHolder1Closure(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow's unchecked generic cast lets any Throwable, checked ones included, leave
            // onClick even though onClick declares none. rethrow never returns normally; the throw
            // keyword only marks this path as ending.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        initJoinPoint();
    }

}
