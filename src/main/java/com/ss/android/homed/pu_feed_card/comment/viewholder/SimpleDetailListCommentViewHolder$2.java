/*
 * Click listener for the like area of a list comment row. It is built on each bind with the holder
 * and the item. onClick wraps the click in a join point and passes a
 * SimpleDetailListCommentAspect2 closure over {this, view, point} to
 * ViewDoubleClickInterceptAspect.aroundViewClick. invokeOnClick holds the action: it asks the
 * holder's action listener to handle a reply/like request for the item. It passes the item's id,
 * parent id, like state, like count, level and reply-to-reply id, plus a Marker built from the
 * holder's count text and like icon.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.comment.data.CommentItemInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SimpleDetailListCommentViewHolder$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPoint;

    final SimpleDetailListCommentViewHolder viewHolder;

    final CommentItemInfo item;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 66273).isSupported) {
            return;
        }
        Factory factory = new Factory("SimpleDetailListCommentViewHolder.java",
                SimpleDetailListCommentViewHolder$2.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "",
                        "android.view.View", "", "", "void"), 124);
    }

    SimpleDetailListCommentViewHolder$2(SimpleDetailListCommentViewHolder viewHolder, CommentItemInfo item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    /**
     * Both conditions are needed: with no listener there is nobody to tell, and while the like
     * animation is running the click is ignored, so repeated taps do not stack up requests.
     */
    static final void invokeOnClick(SimpleDetailListCommentViewHolder$2 clickListener, View view, JoinPoint point) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, point}, null, SimpleDetailListCommentViewHolder$2.patchRedirect, true, 66272).isSupported) {
            return;
        }
        if (clickListener.viewHolder.listener != null
                && !clickListener.viewHolder.animationView.isAnimating()) {
            clickListener.viewHolder.listener.onReplyComment(clickListener.item.getId()
                    , clickListener.item.getParentId()
                    , clickListener.item.isUserDigg(), clickListener.item.getDiggCount(), clickListener.item.getLevel(), clickListener.item.getReplyToReplyId(),
                    SimpleDetailListCommentViewHolder.accessCreateClickHandler(clickListener.viewHolder, clickListener.item, clickListener.viewHolder.contentText, clickListener.viewHolder.likeIcon));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 66274).isSupported) {
                return;
            }
            // A new join point is made for each click, with this listener as this and target and
            // the view as the argument.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] os = {this, view, point};
            aspect.aroundViewClick(new SimpleDetailListCommentAspect2(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged; the unchecked generic cast lets a checked exception
     * pass out of onClick without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
