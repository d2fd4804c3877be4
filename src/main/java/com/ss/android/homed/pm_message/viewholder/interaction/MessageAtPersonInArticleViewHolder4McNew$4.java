/*
 * Avatar click listener: unlike the body, header and footer handlers, it reports the user rather
 * than the message, calling onItemAction with the item's user id and the item itself. The path is
 * otherwise the same. A join-point static part is built once per class, a per-click join point
 * comes from makeJP, and the listener, view and join point pass as closure arguments through
 * ViewDoubleClickInterceptAspect.aroundViewClick.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInArticleViewHolder4McNew$4 implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;
    private static JoinPoint.StaticPart joinPoint;
    final MessageAtPersonInArticleViewHolder4McNew holder;
    final MessageItem item;

    static {
        createJoinPoint();
    }

    private static void createJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, redirector, true, 48947).isSupported) {
            return;
        }
        Factory factory = new Factory("MessageAtPersonInArticleViewHolder4McNew.java", MessageAtPersonInArticleViewHolder4McNew$4.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInArticleViewHolder4McNew$4", "android.view.View", "v", "", "void"), 186);
    }

    MessageAtPersonInArticleViewHolder4McNew$4(MessageAtPersonInArticleViewHolder4McNew holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    static final void dispatchClick(MessageAtPersonInArticleViewHolder4McNew$4 clickListener, View view, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, clickJoinPoint}, null, redirector, true, 48949).isSupported) {
            return;
        }

        // Nothing happens when the holder has no listener; with one, getUserId is read from the
        // item captured at bind time, not from whatever the holder shows now.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onItemAction(clickListener.item.getUserId(), clickListener.item);
        }
    }

    @Override
    public void onClick(View view) {
        // The try block covers the PatchProxy check too, so its failures also go through
        // rethrowUnchecked.
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, redirector, false, 48948).isSupported) {
                return;
            }
            // 点击经防重复点击切面转发
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, view, clickJoinPoint};
            // closureArgs keeps the order listener, view, join point, the same order as
            // dispatchClick's parameters.
            aspect.aroundViewClick(new UserInfoEnterClickAdvice(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Throws the caught object itself; erasure makes the cast unchecked, so no wrapping
        // exception appears.
        throw (T) thrown;
    }
}
