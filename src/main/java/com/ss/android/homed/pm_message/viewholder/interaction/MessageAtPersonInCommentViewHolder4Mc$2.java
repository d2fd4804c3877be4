/*
 * Turns a tap on the bound item's name view into a call to the holder's listener with the item's
 * user id and the item, the same action the avatar tap triggers. onClick wraps this listener, the
 * view and a fresh join point into an advice closure for the view double-click intercept aspect's
 * aroundViewClick, and onClickBody carries out the listener call. The join point's static part is
 * created once in the static initializer and shared by all instances.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInCommentViewHolder4Mc$2 implements View.OnClickListener {
    /**
     * Consulted by each PatchProxy.proxy call; an isSupported result makes the method return early
     * without its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built before any click can happen, because the static initializer runs when the class first
     * loads.
     */
    private static JoinPoint.StaticPart joinPoint;
    /**
     * The item is captured at bind time, so a tap reports the item that was bound when this
     * listener was set.
     */
    final MessageAtPersonInCommentViewHolder4Mc holder;
    final MessageItem messageItem;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48962).isSupported) {
            return;
        }
        Factory localJoinPointFactory = new Factory("MessageAtPersonInCommentViewHolder4Mc.java", MessageAtPersonInCommentViewHolder4Mc$2.class);
        joinPoint = localJoinPointFactory.makeSJP("method-execution", localJoinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInCommentViewHolder4Mc$2", "android.view.View", "v", "", "void"), 174);
    }

    MessageAtPersonInCommentViewHolder4Mc$2(MessageAtPersonInCommentViewHolder4Mc paramHolder, MessageItem paramMessageItem) {
        holder = paramHolder;
        messageItem = paramMessageItem;
    }

    /**
     * Reads holder.listener only now, so a listener set or cleared after binding takes effect;
     * when it is null nothing happens.
     */
    static final void onClickBody(MessageAtPersonInCommentViewHolder4Mc$2 clickListener, View view, JoinPoint currentJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, currentJoinPoint}, null, changeQuickRedirect, true, 48961).isSupported) {
            return;
        }
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onItemAction(clickListener.messageItem.getUserId(), clickListener.messageItem);
        }
    }

    @Override
    public void onClick(View paramView) {
        try {
            if (PatchProxy.proxy(new Object[]{paramView}, this, changeQuickRedirect, false, 48963).isSupported) {
                return;
            }
            JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);
            ViewDoubleClickInterceptAspect paramViewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, paramView, currentJoinPoint};
            // The aspect receives the closure holding this listener, the view and the join point,
            // not the body itself.
            paramViewDoubleClickInterceptAspect.aroundViewClick(new MessageAtPersonInCommentViewHolder4McAdvice2(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's Throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
