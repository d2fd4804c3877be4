/*
 * Handles a tap on a comment's body text by calling the holder's action listener with the comment
 * to reply to. Dispatch matches the other comment listeners: the PatchProxy hook first, then an
 * AspectJ join point and a closure passed to the aspect's aroundViewClick. onClickAdvice takes the
 * same listener, view and join point. The advice picks its arguments by the comment's level. Level
 * "1" addresses the comment itself, and any other level addresses the parent comment and names the
 * reply being answered.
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

public class BodyClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    final CommentViewHolder outer;
    final CommentItemInfo item;
    /**
     * The adapter index captured when bindComment installs the listener. It is passed to
     * onCommentAction unchanged and is not looked up again at click time.
     */
    final int position;

    BodyClickListener(CommentViewHolder outer, CommentItemInfo item, int position) {
        this.outer = outer;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 66199).isSupported) {
                return;
            }
            BodyClickListener listener = this;
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(
                    new CommentClickAdvice7(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the hook or the aspect path raised, checked throwables included.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickAdvice(BodyClickListener listener, View v, JoinPoint joinPoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, patchRedirect, true, 66198);
        if (proxyResult.isSupported) {
            return;
        }
        // No action is sent when the holder's inherited listener is null.
        if (listener.outer.listener != null) {
            // "1".equals(...) is null-safe, so a null level falls into the else branch like any
            // comment that is not top-level.
            if ("1".equals(listener.item.getLevel())) {
                /*一级评论*/
                listener.outer.listener.onCommentAction(listener.position, listener.item.getGroupId(), listener.item.getId(), "0", "0", listener.item.getUserName(), listener.item.getLevel());
            } else {
                // For a reply, the parent id takes the place of the comment id, and the reply's
                // author and own id fill the two slots that a top-level comment sets to "0", "0".
                // For example, reply r with parent p by user u yields (position, group, p, u, r,
                // name, level).
                listener.outer.listener.onCommentAction(listener.position, listener.item.getGroupId(), listener.item.getParentId(),
                        listener.item.getUserId(), listener.item.getId(), listener.item.getUserName(), listener.item.getLevel());
            }
        }
    }

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 66197).isSupported) {
            return;
        }
        Factory factory = new Factory("CommentViewHolder.java", BodyClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.comment.viewholder.CommentViewHolder$7", "android.view.View", "v", "", "void"), 254);
    }

    // Rethrows the advice's throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Runs while the class loads, so the join point static part exists before the first tap.
        initStaticPart();
    }
}
