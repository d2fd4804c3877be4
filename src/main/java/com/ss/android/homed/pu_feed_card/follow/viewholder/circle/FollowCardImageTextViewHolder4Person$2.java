/*
 * Click listener for a card's comment icon. A tap calls the adapter's onCommentClick with the
 * holder's current item and a count callback that receives the comment icon captured at bind time.
 * onClick hands itself, the view and a join point to
 * ViewDoubleClickInterceptAspect.aroundViewClick in a closure. onClickAspect holds the action with
 * the same three values. The static part of the join point is built once per class.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowCardImageTextViewHolder4Person$2 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowCardImageTextViewHolder4Person holder;
    /**
     * The holder's comment icon, which bindFeed tags with the feed id. It is passed to access$1700
     * in the comment-icon slot.
     */
    final ImageView commentIconView;

    FollowCardImageTextViewHolder4Person$2(FollowCardImageTextViewHolder4Person holder, ImageView commentIconView) {
        this.holder = holder;
        this.commentIconView = commentIconView;
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68008).isSupported) {
            return;
        }
        Factory factory = new Factory("FollowCardImageTextViewHolder4Person.java", FollowCardImageTextViewHolder4Person$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.viewholder.circle.FollowCardImageTextViewHolder4Person$10", "android.view.View", "v", "", "void"), 420);
    }

    static final void onClickAspect(FollowCardImageTextViewHolder4Person$2 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68010).isSupported) {
            return;
        }

        // A holder without an adapter makes the tap a no-op.
        if (listener.holder.adapter != null) {
            FollowActionListener actionListener = listener.holder.adapter;
            // The comment icon is the only view given to access$1700; the digg, favor and
            // comment-count views are all null.
            actionListener.onCommentClick(listener.holder.feedItem, FollowCardImageTextViewHolder4Person.access$1700(listener.holder, listener.holder.feedItem, null, null, null, null, listener.commentIconView, null));
        }

    }

    /**
     * Its null initializer must run before the static block does, so the field stays above it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68009).isSupported) {
            return;
        }

        JoinPoint joinPoint = null;

        try {
            joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // This listener serves as this and target of the join point, and the tapped view as
            // its argument.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ImageTextPersonHolder2Closure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow uses an unchecked generic cast so a checked Throwable passes through
            // onClick. It never returns normally.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        initJoinPoint();
    }

}
