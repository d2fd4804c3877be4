/*
 * Click listener for the action icon. A click reports the holder's current item to the adapter's
 * onTopicFollowClickWithCallback. It also passes a callback that the holder's createLikeCallback
 * makes through the access$1700 bridge. Of the callback's view arguments only the action icon is
 * supplied; the like, collect and count views are all null. As with the other listeners, onClick
 * routes the tap through a closure and a new join point to ViewDoubleClickInterceptAspect before
 * onClickAdvice runs.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lombok.SneakyThrows;

public class FollowCardEssayViewHolder4Person$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart clickPointcut;
    final FollowCardEssayViewHolder4Person holder;
    /**
     * The holder's action icon, passed in by bindItem, which also sets its tag to the item id
     * during the same bind.
     */
    final ImageView actionIcon;

    FollowCardEssayViewHolder4Person$5(FollowCardEssayViewHolder4Person holder, ImageView actionIcon) {
        this.holder = holder;
        this.actionIcon = actionIcon;
    }

    @Override
    @SneakyThrows
    public void onClick(final View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67773).isSupported) {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ActionIconClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }
    }

    static {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67771).isSupported) {
            Factory factory = new Factory("FollowCardEssayViewHolder4Person.java", FollowCardEssayViewHolder4Person$5.class);
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 509);
        }
    }

    static final void onClickAdvice(FollowCardEssayViewHolder4Person$5 listener, View v, JoinPoint jp) {
        if (!PatchProxy.proxy(new Object[]{listener, v, jp}, null, changeQuickRedirect, true, 67772).isSupported && listener.holder.adapter != null) {
            FollowActionListener followActionListener = listener.holder.adapter;
            // The item is read from the holder at click time, and the same field is read again for
            // the callback argument.
            FollowItemData followItemData = listener.holder.currentItem;
            FollowCardEssayViewHolder4Person followCardEssayViewHolder4Person = listener.holder;
            // The callback is created before the adapter call, so it already exists whenever the
            // adapter invokes it.
            followActionListener.onTopicFollowClickWithCallback(followItemData, FollowCardEssayViewHolder4Person.access$1700(followCardEssayViewHolder4Person, followCardEssayViewHolder4Person.currentItem, null, null, null, null, listener.actionIcon, null));
        }
    }
}
