/*
 * Click listener for the "more" icon on a card: a tap calls the adapter's onMoreClick with the
 * holder's current item. onClick passes itself, the view and a join point built from a class-wide
 * static part to ViewDoubleClickInterceptAspect.aroundViewClick inside a closure. onClickAspect
 * holds the action and accepts the same three values.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Person$11 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so that adapter and feedItem are read at tap time, after any partial rebind has
     * replaced the item.
     */
    final FollowCardImageTextViewHolder4Person holder;

    FollowCardImageTextViewHolder4Person$11(FollowCardImageTextViewHolder4Person holder) {
        this.holder = holder;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68042).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardImageTextViewHolder4Person.java", FollowCardImageTextViewHolder4Person$11.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Person$5", "android.view.View", "v", "", "void"), 374);
    }

    static final void onClickAspect(FollowCardImageTextViewHolder4Person$11 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68041).isSupported) {
            return;
        }

        // A missing adapter turns the tap into a no-op.
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onMoreClick(listener.holder.feedItem);
        }

    }

    /**
     * Must come before the static block, because static initializers run in order and a later null
     * would erase what initJoinPoint stored.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68043).isSupported) {
            return;
        }

        JoinPoint joinPoint = null;

        try {
            joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // Any Throwable from building the join point or from the aspect is caught and rethrown
            // as is.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ImageTextPersonHolder11Closure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow uses an unchecked generic cast so a checked Throwable can leave onClick. It
            // never returns; the throw only ends the path.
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
