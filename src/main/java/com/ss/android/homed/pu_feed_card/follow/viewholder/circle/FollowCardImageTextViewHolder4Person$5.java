/*
 * Click listener for the join button when bindJoin handles a "join" payload. A tap reports
 * onItemAction to the adapter with the position fixed at bind time and the holder's current item.
 * onClick wraps itself, the view and a join point in a closure for
 * ViewDoubleClickInterceptAspect.aroundViewClick. onClickAspect holds the action with the same
 * three values.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Person$5 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowCardImageTextViewHolder4Person holder;
    /**
     * The row index given to bindJoin when the listener was created. It does not follow later
     * moves unless the row is bound again.
     */
    final int position;

    FollowCardImageTextViewHolder4Person$5(FollowCardImageTextViewHolder4Person holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68017).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardImageTextViewHolder4Person.java", FollowCardImageTextViewHolder4Person$5.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Person$13", "android.view.View", "v", "", "void"), 535);
    }

    static final void onClickAspect(FollowCardImageTextViewHolder4Person$5 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68019).isSupported) {
            return;
        }

        // Both the adapter and an item are required. With either missing, the tap does nothing.
        if (listener.holder.adapter != null && listener.holder.feedItem != null) {
            listener.holder.adapter.onItemAction(listener.position, listener.holder.feedItem);
        }

    }

    /**
     * Declared ahead of the static block so this null initializer runs before initJoinPoint, not
     * after it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68018).isSupported) {
            return;
        }

        JoinPoint joinPoint = null;

        try {
            joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // The join point carries this listener as this and target and the tapped view as its
            // argument.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ImageTextPersonHolder5Closure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow's unchecked cast lets a checked Throwable leave onClick unchanged. It never
            // returns.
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
