/*
 * Handles a tap on the author name span that buildContent adds to a reply's header, and passes the
 * stored user id to the holder's listener through onTextAction. The click goes through the
 * double-click interception aspect: onClick wraps itself, the view and a new join point in a
 * closure for aroundViewClick, and only that closure path reaches onClickBody.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import lombok.SneakyThrows;

public class ReplyCommentViewHolder$12 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the static initializer and reused for every click on any instance.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    final ReplyCommentViewHolder holder;
    /**
     * The user id passed in by buildContent, not the displayed name.
     */
    final String value;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 66243).isSupported) {
            return;
        }
        Factory factory;
        clickStaticPart = (factory = new Factory("ReplyCommentViewHolder.java", ReplyCommentViewHolder$12.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "",
                "android.view.View", "", "", "void"), 268);
    }

    ReplyCommentViewHolder$12(ReplyCommentViewHolder holder, String value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    @SneakyThrows
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 66244).isSupported) {
            return;
        }
        // A new join point is made for each click, with this listener as both this and target and
        // the clicked view as the argument.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
        Object[] closureArgs = {this, v, joinPoint};
        aspectOf.aroundViewClick(new ReplyCommentAspect12(closureArgs).linkClosureAndJoinPoint(69648));
    }

    // Click handling run by the double-click interception aspect
    static final void onClickBody(ReplyCommentViewHolder$12 click, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{click, v, joinPoint}, null, changeQuickRedirect, true, 66245).isSupported) {
            return;
        }
        // With no listener attached, the tap does nothing.
        if (click.holder.listener != null) {
            click.holder.listener.onTextAction(click.value);
        }
    }
}
