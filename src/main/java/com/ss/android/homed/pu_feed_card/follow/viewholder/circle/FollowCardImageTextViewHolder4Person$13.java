/*
 * Click listener for a card's share layout: a tap calls the adapter's onShareClick with the
 * holder's current item. onClick wraps itself, the view and a join point in a closure for
 * ViewDoubleClickInterceptAspect.aroundViewClick. onClickAspect holds the action with the same
 * three arguments. The join point's static part is created once, in the class initializer.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Person$13 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The item is taken from this holder when tapped, not captured at bind time.
     */
    final FollowCardImageTextViewHolder4Person holder;

    FollowCardImageTextViewHolder4Person$13(FollowCardImageTextViewHolder4Person holder) {
        this.holder = holder;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68049).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardImageTextViewHolder4Person.java", FollowCardImageTextViewHolder4Person$13.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Person$7", "android.view.View", "v", "", "void"), 393);
    }

    static final void onClickAspect(FollowCardImageTextViewHolder4Person$13 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68050).isSupported) {
            return;
        }

        // Nothing is shared when the holder has no adapter.
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onShareClick(listener.holder.feedItem);
        }

    }

    /**
     * Declaration order matters: this initializer must run before the static block calls
     * initJoinPoint, or the stored static part would be reset to null.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68051).isSupported) {
            return;
        }

        JoinPoint joinPoint = null;

        try {
            joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // The listener itself is passed as both this and target of the join point, and the
            // view as its single argument.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ImageTextPersonHolder13Closure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow casts through a generic type so a checked Throwable leaves onClick without
            // wrapping. It never returns, so this throw is never reached.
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
