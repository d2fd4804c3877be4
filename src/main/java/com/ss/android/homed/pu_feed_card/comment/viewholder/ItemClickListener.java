/*
 * Handles a tap on a whole comment row by calling the holder's action listener with the comment's
 * reply target. It uses the same arguments as a tap on the body text. onClick asks the PatchProxy
 * hook first, then builds an AspectJ join point from the static part set at class load. It passes
 * a closure with this listener, the view and the join point to the aspect's aroundViewClick, and
 * onClickAdvice takes those same values. The holder, the comment and the position are captured
 * when bindComment installs the listener.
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

public class ItemClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    final CommentViewHolder outer;
    final CommentItemInfo item;
    /**
     * The adapter index at bind time, forwarded to onCommentAction as is.
     */
    final int position;

    ItemClickListener(CommentViewHolder outer, CommentItemInfo item, int position) {
        this.outer = outer;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 66194).isSupported) {
                return;
            }
            ItemClickListener listener = this;
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(
                    new CommentClickAdvice5(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets throwables from the hook or the aspect path leave onClick unwrapped, checked
            // ones included.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickAdvice(ItemClickListener listener, View v, JoinPoint joinPoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, patchRedirect, true, 66193);
        if (proxyResult.isSupported) {
            return;
        }
        // outer.listener is dereferenced directly here, so it must be non-null whenever a row tap
        // reaches this point. Level "1" addresses the comment itself with "0" placeholders. Any
        // other level, null included because "1".equals is null-safe, takes the else branch.
        if ("1".equals(listener.item.getLevel())) {
            /*一级评论*/
            listener.outer.listener.onCommentAction(listener.position, listener.item.getGroupId(), listener.item.getId(), "0", "0", listener.item.getUserName(), listener.item.getLevel());
        } else {
            // For example, reply r with parent p by user u yields (position, group, p, u, r, name,
            // level). The parent id fills the comment slot, and the reply's author and id fill the
            // two placeholder slots.
            listener.outer.listener.onCommentAction(listener.position, listener.item.getGroupId(), listener.item.getParentId(),
                    listener.item.getUserId(), listener.item.getId(), listener.item.getUserName(), listener.item.getLevel());
        }
    }

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 66192).isSupported) {
            return;
        }
        Factory factory = new Factory("CommentViewHolder.java", ItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.comment.viewholder.CommentViewHolder$5", "android.view.View", "v", "", "void"), 231);
    }

    // Rethrows the advice's throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Runs while the class loads, so onClickStaticPart is ready before the first tap builds a
        // join point.
        initStaticPart();
    }
}
