/*
 * Click listener for the header of a reply-comment card, bound to one holder and one MessageItem
 * and attached only when nothing in the item is deleted. onClick creates a join point from the
 * static part that initStaticPart builds once, wraps this, the view and the join point in a
 * ReplyCommentClosure5, and hands it to ViewDoubleClickInterceptAspect.aroundViewClick. The action
 * is in the static onClickWoven, which takes those values in the same order and reports the item
 * to the holder's listener as read.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageReplyCommentViewHolder4McNew$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * Owning holder; its listener is read each time a click is handled.
     */
    final MessageReplyCommentViewHolder4McNew this$0;
    final MessageItem val$item;

    static {
        initStaticPart();
    }

    // Builds the join point description used by the double-click aspect.
    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49197).isSupported) {
            return;
        }
        Factory factory;
        // Only the static initializer calls this, so it runs once; clickStaticPart stays null if
        // the patch proxy takes the call.
        clickStaticPart = (factory = new Factory("MessageReplyCommentViewHolder4McNew.java",
                MessageReplyCommentViewHolder4McNew$5.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_message.viewholder.interaction.MessageReplyCommentViewHolder4McNew$5",
                "android.view.View", "v", "", "void"), 206);
    }

    MessageReplyCommentViewHolder4McNew$5(MessageReplyCommentViewHolder4McNew holder, MessageItem item) {
        this$0 = holder;
        val$item = item;
    }

    static final void onClickWoven(MessageReplyCommentViewHolder4McNew$5 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 49198).isSupported) {
            return;
        }
        // Skipped when the holder has no listener; otherwise onMessageRead gets the bound item.
        if (listener.this$0.listener != null) {
            listener.this$0.listener.onMessageRead(listener.val$item);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 49199).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order of listener, view and join point is how the closure state is read back and
            // how onClickWoven expects its arguments.
            Object[] os = {this, view, joinPoint};
            aspect.aroundViewClick(new ReplyCommentClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // With T inferred as RuntimeException at the call site and the cast erased, the original
        // throwable propagates as is; nothing is ever returned.
        throw (T) thrown;
    }
}
