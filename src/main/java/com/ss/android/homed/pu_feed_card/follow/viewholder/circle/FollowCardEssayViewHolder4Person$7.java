/*
 * Click listener for the content text view, with the same effect as the card's own listener. It
 * runs notifyItemClick through access$1800 with position 0, the current item and a callback over
 * the captured like views, which ends in the adapter's onItemActionWithCallback. A separate
 * registration is needed because a child view with its own click listener handles its taps itself
 * instead of passing them to the card.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lombok.SneakyThrows;

public class FollowCardEssayViewHolder4Person$7 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart clickPointcut;
    final FollowCardEssayViewHolder4Person holder;
    /**
     * Same views the holder shows; passed so the success callback can refresh the like count and
     * the icon state.
     */
    final ImageView likeIcon;
    final TextView likeCount;

    FollowCardEssayViewHolder4Person$7(FollowCardEssayViewHolder4Person holder, ImageView likeIcon, TextView likeCount) {
        this.holder = holder;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
    }

    @Override
    @SneakyThrows
    public void onClick(final View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67780).isSupported) {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ContentClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }
    }

    static {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67779).isSupported) {
            Factory factory = new Factory("FollowCardEssayViewHolder4Person.java", FollowCardEssayViewHolder4Person$7.class);
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 527);
        }
    }

    static final void onClickAdvice(FollowCardEssayViewHolder4Person$7 listener, View v, JoinPoint jp) {
        if (!PatchProxy.proxy(new Object[]{listener, v, jp}, null, changeQuickRedirect, true, 67781).isSupported && listener.holder.adapter != null) {
            FollowCardEssayViewHolder4Person followCardEssayViewHolder4Person = listener.holder;
            // Collect views are null, so the resulting callback touches only the like views.
            FollowCardEssayViewHolder4Person.access$1800(followCardEssayViewHolder4Person, 0, followCardEssayViewHolder4Person.currentItem, listener.likeIcon, listener.likeCount, null, null);
        }
    }
}
