/*
 * Turns a tap on the empty-comments row into onTailClick(true) on the holder's listener. onClick
 * builds a join point from the shared static part. It then hands the double-click aspect an advice
 * object that holds this listener, the view and that join point. onClickAdvice is the static body
 * that finally calls the listener. The holder given to the constructor is the only per-instance
 * state.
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
 * The row's click listener, written from CommentEmptyClickAdvice: the click goes through the double-click
 * interception aspect, which runs onClickAdvice.
 */
public class CommentEmptyViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once when the class loads and shared by every instance; it describes the onClick(View)
     * execution that each join point refers to.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    final CommentEmptyViewHolder holder;

    static {
        Factory factory = new Factory("CommentEmptyViewHolder.java", CommentEmptyViewHolder$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 0);
    }

    CommentEmptyViewHolder$1(CommentEmptyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    @SneakyThrows
    public void onClick(View v) {
        // When the patch proxy reports the call as supported, the click ends here and neither the
        // aspect nor the listener is reached.
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 66157).isSupported) {
            return;
        }
        // A fresh join point is made for each click, with this listener as both this and target
        // and the clicked view as its argument.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new CommentEmptyClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void onClickAdvice(CommentEmptyViewHolder$1 click, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{click, v, joinPoint}, null, patchRedirect, true, 66156).isSupported) {
            return;
        }
        // The listener is read from the holder when the click runs, so a row whose listener is
        // null ignores taps.
        if (click.holder.listener != null) {
            click.holder.listener.onTailClick(true);
        }
    }
}
