/*
 * Footer click handler for the at-mention card, following the same path as the body and header
 * handlers. The static part for onClick(View) is made once when the class initializes, and each
 * click builds a join point from it plus this listener and the view. The three values go as
 * closure arguments to ViewDoubleClickInterceptAspect.aroundViewClick. dispatchClick reports the
 * captured item through the holder's listener with onMessageAction(item, null).
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInArticleViewHolder4McNew$3 implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;
    private static JoinPoint.StaticPart joinPoint;
    final MessageAtPersonInArticleViewHolder4McNew holder;
    final MessageItem item;

    static {
        // Class-load time setup: the static part is shared by every instance, while makeJP in
        // onClick adds the per-click target and argument.
        createJoinPoint();
    }

    private static void createJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, redirector, true, 48943).isSupported) {
            return;
        }
        // Factory is given the enclosing source file name and this class; makeMethodSig describes
        // a public void onClick taking one View named v.
        Factory factory = new Factory("MessageAtPersonInArticleViewHolder4McNew.java", MessageAtPersonInArticleViewHolder4McNew$3.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInArticleViewHolder4McNew$3", "android.view.View", "v", "", "void"), 174);
    }

    MessageAtPersonInArticleViewHolder4McNew$3(MessageAtPersonInArticleViewHolder4McNew holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    static final void dispatchClick(MessageAtPersonInArticleViewHolder4McNew$3 clickListener, View view, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, clickJoinPoint}, null, redirector, true, 48945).isSupported) {
            return;
        }

        // Checked on every click rather than at bind time, so the listener field's value at click
        // time decides whether anything happens.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onMessageAction(clickListener.item, null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, redirector, false, 48944).isSupported) {
                return;
            }
            // 点击经防重复点击切面转发
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, view, clickJoinPoint};
            aspect.aroundViewClick(new ImageClickClosure2(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the PatchProxy check, makeJP or the aspect leave onClick unchanged.
            throw rethrowUnchecked(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
