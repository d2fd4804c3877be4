/*
 * Click listener for the label row. bindItem attaches it only when the item's label is not of the
 * no-URL type and carries a non-empty display URL. A click passes that URL to the adapter's
 * onTagClick. onClick routes through ViewDoubleClickInterceptAspect with a closure over this
 * listener, the view and a new join point, leaving the effect to onClickAdvice.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.bean.LabelContent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lombok.SneakyThrows;

public class FollowCardEssayViewHolder4Person$14 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart clickPointcut;
    final FollowCardEssayViewHolder4Person holder;
    /**
     * The label bean captured at bind time; its display URL is read from it on each click.
     */
    final LabelContent content;

    FollowCardEssayViewHolder4Person$14(FollowCardEssayViewHolder4Person holder, LabelContent content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    @SneakyThrows
    public void onClick(final View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67805).isSupported) {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new LabelClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }
    }

    static {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 67804).isSupported) {
            Factory factory = new Factory("FollowCardEssayViewHolder4Person.java", FollowCardEssayViewHolder4Person$14.class);
            clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 309);
        }
    }

    static final void onClickAdvice(FollowCardEssayViewHolder4Person$14 listener, View v, JoinPoint jp) {
        // Uses only the captured label, not the holder's current item, so it is the next full
        // bind, which installs a fresh listener, that switches it to another item's label.
        if (!PatchProxy.proxy(new Object[]{listener, v, jp}, null, changeQuickRedirect, true, 67806).isSupported) {
            listener.holder.adapter.onTagClick(listener.content.getLabelDisplayUrl());
        }
    }
}
