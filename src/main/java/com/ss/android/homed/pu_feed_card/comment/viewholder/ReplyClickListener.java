/*
 * Handles a tap on a comment's reply layout by sending the comment's id, parent id, like flag and
 * count, level and reply target to onReplyComment on the holder's listener, together with a Marker
 * built by the holder. onClick consults the PatchProxy hook, then builds an AspectJ join point and
 * passes a closure holding this listener, the view and the join point to the aspect's
 * aroundViewClick. onClickAdvice takes those same three values. The holder and the comment are
 * captured at bind time.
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

public class ReplyClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    final CommentViewHolder outer;
    final CommentItemInfo item;

    ReplyClickListener(CommentViewHolder outer, CommentItemInfo item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 66185).isSupported) {
                return;
            }
            ReplyClickListener listener = this;
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(
                    new CommentClickAdvice3(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable from the hook or the aspect path without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickAdvice(ReplyClickListener listener, View v, JoinPoint joinPoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, patchRedirect, true, 66186);
        if (proxyResult.isSupported) {
            return;
        }
        // A tap is ignored when there is no listener and also while the holder's like animation is
        // running. It is not queued, so a tap during the animation is lost.
        if (listener.outer.listener != null && !listener.outer.likeAnimation.isAnimating()) {

            // The Marker comes through accessCreateHolderCallback because createHolderCallback is
            // private to the holder. The holder's like count view and like icon are passed to it.
            listener.outer.listener.onReplyComment(listener.item.getId(),
                    listener.item.getParentId(),
                    listener.item.isUserDigg(),
                    listener.item.getDiggCount(),
                    listener.item.getLevel(),
                    listener.item.getReplyToReplyId(),
                    CommentViewHolder.accessCreateHolderCallback(listener.outer, listener.item, listener.outer.contentView, listener.outer.likeIcon));

        }
    }

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 66184).isSupported) {
            return;
        }
        Factory factory = new Factory("CommentViewHolder.java", ReplyClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.comment.viewholder.CommentViewHolder$3", "android.view.View", "v", "", "void"), 213);
    }

    // Rethrows the advice's throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Runs while the class loads, so onClickStaticPart is set before the first tap.
        initStaticPart();
    }
}
