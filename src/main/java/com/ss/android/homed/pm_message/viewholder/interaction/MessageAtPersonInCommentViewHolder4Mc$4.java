/*
 * Forwards a tap on the bound message's content area to the holder listener's onMessageRead with
 * the item. onClick builds a join point from the shared static part, bundles it with this listener
 * and the view into an advice closure, and gives that to the double-click intercept aspect's
 * aroundViewClick; onClickBody makes the listener call. The static part is created once, in the
 * static initializer, before any click.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInCommentViewHolder4Mc$4 implements View.OnClickListener {
    /**
     * Each method passes it to PatchProxy.proxy first and returns early when the result
     * isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One static part per class, combined with each click's this and view by Factory.makeJP.
     */
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Fixed at bind time; the holder's listener is looked up only when the tap is handled.
     */
    final MessageAtPersonInCommentViewHolder4Mc holder;
    final MessageItem messageItem;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48969).isSupported) {
            return;
        }
        Factory localJoinPointFactory = new Factory("MessageAtPersonInCommentViewHolder4Mc.java", MessageAtPersonInCommentViewHolder4Mc$4.class);
        joinPoint = localJoinPointFactory.makeSJP("method-execution", localJoinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInCommentViewHolder4Mc$4", "android.view.View", "v", "", "void"), 194);
    }

    MessageAtPersonInCommentViewHolder4Mc$4(MessageAtPersonInCommentViewHolder4Mc paramHolder, MessageItem paramMessageItem) {
        holder = paramHolder;
        messageItem = paramMessageItem;
    }

    /**
     * Only the item is passed on; with no listener on the holder the tap has no effect.
     */
    static final void onClickBody(MessageAtPersonInCommentViewHolder4Mc$4 clickListener, View view, JoinPoint currentJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, currentJoinPoint}, null, changeQuickRedirect, true, 48971).isSupported) {
            return;
        }
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onMessageRead(clickListener.messageItem);
        }
    }

    @Override
    public void onClick(View paramView) {
        try {
            if (PatchProxy.proxy(new Object[]{paramView}, this, changeQuickRedirect, false, 48970).isSupported) {
                return;
            }
            JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);
            ViewDoubleClickInterceptAspect paramViewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, paramView, currentJoinPoint};
            // The closure, not the body, goes to the aspect's around advice.
            paramViewDoubleClickInterceptAspect.aroundViewClick(new MessageAtPersonInCommentViewHolder4McAdvice4(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's Throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
