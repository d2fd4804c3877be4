/*
 * Forwards a tap on a reply row's container to the holder's CommentActionListener as a reply
 * request, with the tap routed through the double-click interception aspect rather than handled
 * directly. onClick builds a join point from a class-wide static part and hands a closure to
 * aroundViewClick; onClickBody, which does the real work, is never called from onClick itself. The
 * listener keeps the holder and the item that were bound when bindItem created it.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.comment.data.CommentItemInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lombok.SneakyThrows;

public class ReplyCommentViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once when the class loads and shared by every instance; each click pairs it with a
     * fresh join point.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    final ReplyCommentViewHolder holder;
    final CommentItemInfo item;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // When the hotfix redirect reports support, the method returns before the static part is
        // assigned.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 66209).isSupported) {
            return;
        }
        Factory factory;
        clickStaticPart = (factory = new Factory("ReplyCommentViewHolder.java", ReplyCommentViewHolder$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "",
                "android.view.View", "", "", "void"), 117);
    }

    ReplyCommentViewHolder$1(ReplyCommentViewHolder holder, CommentItemInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    @SneakyThrows
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 66211).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
        Object[] closureArgs = {this, v, joinPoint};
        // closureArgs holds the listener, the view and the join point in the same order
        // onClickBody takes them.
        aspectOf.aroundViewClick(new ReplyClickAdvice1(closureArgs).linkClosureAndJoinPoint(69648));
    }

    // Click handling run by the double-click interception aspect
    static final void onClickBody(ReplyCommentViewHolder$1 click, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{click, v, joinPoint}, null, changeQuickRedirect, true, 66210).isSupported) {
            return;
        }
        // Taps are ignored while the like animation is playing, and also when no listener is set.
        if (click.holder.listener != null && !click.holder.lottieView.isAnimating()) {
            ReplyCommentViewHolder holder = click.holder;
            holder.listener.onReplyComment(click.item.getId(), click.item.getParentId(), click.item.isUserDigg(), click.item.getDiggCount(), click.item.getLevel(),
                    click.item.getReplyToReplyId(), ReplyCommentViewHolder.accessCreateAdapterItem(holder, click.item, holder.contentView, click.holder
                            .likeIcon));
        }
    }
}
