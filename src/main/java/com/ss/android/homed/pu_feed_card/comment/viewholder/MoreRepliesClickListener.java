/*
 * Handles a tap on the "more replies" link by passing the comment's adapter index and id to
 * onItemAction on the holder's action listener. Dispatch follows the other comment listeners: the
 * PatchProxy hook, then an AspectJ join point and a closure handed to the aspect's
 * aroundViewClick. onClickAdvice receives the same listener, view and join point. bindComment
 * makes this link visible only when the total reply count is above one and the reply helper
 * reports more to load. It also creates a new listener on every bind.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.comment.data.CommentItemInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MoreRepliesClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    final CommentViewHolder outer;
    /**
     * Captured when bindComment runs, so the tap reports this value rather than a position read at
     * click time.
     */
    final int position;
    final CommentItemInfo item;

    MoreRepliesClickListener(CommentViewHolder outer, int position, CommentItemInfo item) {
        this.outer = outer;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 66189).isSupported) {
                return;
            }
            MoreRepliesClickListener listener = this;
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(
                    new CommentClickAdvice4(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows throwables from the hook or the aspect unchanged.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickAdvice(MoreRepliesClickListener listener, View v, JoinPoint joinPoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, patchRedirect, true, 66190);
        if (proxyResult.isSupported) {
            return;
        }
        // A null listener on the holder drops the tap without error.
        if (listener.outer.listener != null) {
            listener.outer.listener.onItemAction(listener.position, listener.item.getId());
        }
    }

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 66188).isSupported) {
            return;
        }
        Factory factory = new Factory("CommentViewHolder.java", MoreRepliesClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.comment.viewholder.CommentViewHolder$4", "android.view.View", "v", "", "void"), 222);
    }

    // Rethrows the advice's throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Runs while the class loads, so the static part exists before the first click.
        initStaticPart();
    }
}
