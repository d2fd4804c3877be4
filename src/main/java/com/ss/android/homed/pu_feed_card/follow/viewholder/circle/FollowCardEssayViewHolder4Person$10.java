/*
 * Click listener that bindJoinState attaches to the tag action view when a payload rebind finds
 * the item not yet joined. A click calls the adapter's onItemAction with the row position and the
 * holder's current item. As with the holder's other listeners, onClick only wraps this listener,
 * the view and a fresh join point in a closure for ViewDoubleClickInterceptAspect. The effect
 * lives in onClickAdvice.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lombok.SneakyThrows;

public class FollowCardEssayViewHolder4Person$10 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart clickPointcut;
    final FollowCardEssayViewHolder4Person holder;
    /**
     * Fixed when bindJoinState creates the listener, so it is the adapter position at bind time; a
     * row that moves without a rebind still reports this value.
     */
    final int position;

    FollowCardEssayViewHolder4Person$10(FollowCardEssayViewHolder4Person holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    @SneakyThrows
    public void onClick(final View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67790).isSupported) {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new JoinStateActionClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }
    }

    static {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67789).isSupported) {
            Factory factory = new Factory("FollowCardEssayViewHolder4Person.java", FollowCardEssayViewHolder4Person$10.class);
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 673);
        }
    }

    static final void onClickAdvice(FollowCardEssayViewHolder4Person$10 listener, View v, JoinPoint jp) {
        // Both the adapter and the holder's current item must be non-null; otherwise the click
        // does nothing.
        if (!PatchProxy.proxy(new Object[]{listener, v, jp}, null, changeQuickRedirect, true, 67788).isSupported && listener.holder.adapter != null && listener.holder.currentItem != null) {
            listener.holder.adapter.onItemAction(listener.position, listener.holder.currentItem);
        }
    }
}
