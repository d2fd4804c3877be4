/*
 * Turns a tap on the see-all row into onTailClick(false). This is the only row of the three
 * tail-style rows that passes false. The click travels from onClick through a join point and an
 * advice object to the double-click aspect. The listener call sits in the static onClickAdvice
 * behind a null check.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lombok.SneakyThrows;

/**
 * The row's click listener, written from CommentTailClickAdvice: the click goes through the double-click
 * interception aspect, which runs onClickAdvice.
 */
public class CommentTailViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A single static part, set up in the static block, describes onClick(View) for all instances.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    final CommentTailViewHolder holder;

    static {
        Factory factory = new Factory("CommentTailViewHolder.java", CommentTailViewHolder$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 0);
    }

    CommentTailViewHolder$1(CommentTailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    @SneakyThrows
    public void onClick(View v) {
        // If the patch proxy marks the call supported, the method returns before the aspect is
        // involved.
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 66168).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        // The advice's state array holds, in order, this listener, the view and the join point.
        ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new CommentTailClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickAdvice(CommentTailViewHolder$1 click, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{click, v, joinPoint}, null, patchRedirect, true, 66167).isSupported) {
            return;
        }
        // false here tells the listener the tap did not come from a comment row, unlike the empty
        // and write-a-comment rows.
        if (click.holder.listener != null) {
            click.holder.listener.onTailClick(false);
        }
    }
}
