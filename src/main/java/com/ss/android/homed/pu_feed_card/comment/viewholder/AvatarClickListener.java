/*
 * Handles a tap on a comment's avatar by sending the comment author's user id to the holder's
 * action listener. onClick first offers the call to the PatchProxy hook. It then builds an AspectJ
 * join point from the static part prepared at class load and passes a closure holding this
 * listener, the view and the join point to the aspect's aroundViewClick. onClickAdvice takes those
 * same three values and does the actual handling. The holder and the comment are fixed at
 * construction, and bindComment creates a new listener on every bind.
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

public class AvatarClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by initStaticPart from the static initializer, and it must exist before the first
     * onClick builds a join point. If a patch short-circuits initStaticPart, it stays null.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    final CommentViewHolder outer;
    final CommentItemInfo item;

    AvatarClickListener(CommentViewHolder outer, CommentItemInfo item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            // When an installed patch reports the call as supported, the patch has handled the
            // click and nothing else runs.
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 66181).isSupported) {
                return;
            }
            AvatarClickListener listener = this;
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(
                    new CommentClickAdvice2(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Catches throwables from the hook and from the aspect path alike, so onClick rethrows
            // them without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickAdvice(AvatarClickListener listener, View v, JoinPoint joinPoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, patchRedirect, true, 66182);
        if (proxyResult.isSupported) {
            return;
        }
        // outer.listener is the field CommentViewHolder inherits from its base class. When it is
        // null, the tap is dropped silently.
        if (listener.outer.listener != null) {
            listener.outer.listener.onTextAction(listener.item.getUserId());
        }
    }

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 66180).isSupported) {
            return;
        }
        Factory factory = new Factory("CommentViewHolder.java", AvatarClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.comment.viewholder.CommentViewHolder$2", "android.view.View", "v", "", "void"), 204);
    }

    // Rethrows the advice's throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Runs while the class loads, so the static part is ready before any click.
        initStaticPart();
    }
}
