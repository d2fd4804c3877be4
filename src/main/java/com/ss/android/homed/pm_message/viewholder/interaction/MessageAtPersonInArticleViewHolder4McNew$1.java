/*
 * Handles a click on the card body. The constructor captures the view holder and the message item,
 * and a static join point describing onClick(View) is built when the class loads. Each click wraps
 * this listener, the view and a fresh join point into closure arguments handed to
 * ViewDoubleClickInterceptAspect.aroundViewClick. dispatchClick takes those same three values and
 * forwards the item to the holder's listener via onMessageAction.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInArticleViewHolder4McNew$1 implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;
    private static JoinPoint.StaticPart joinPoint;
    final MessageAtPersonInArticleViewHolder4McNew holder;
    final MessageItem item;

    static {
        createJoinPoint();
    }

    private static void createJoinPoint() {
        // When PatchProxy reports the call as supported, the rest of the method is skipped; every
        // method here opens with this check.
        if (PatchProxy.proxy(new Object[0], null, redirector, true, 48935).isSupported) {
            return;
        }
        Factory factory = new Factory("MessageAtPersonInArticleViewHolder4McNew.java", MessageAtPersonInArticleViewHolder4McNew$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInArticleViewHolder4McNew$1", "android.view.View", "v", "", "void"), 154);
    }

    MessageAtPersonInArticleViewHolder4McNew$1(MessageAtPersonInArticleViewHolder4McNew holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Its parameters match the closureArgs order built in onClick; with no listener on the holder
     * the click does nothing.
     */
    static final void dispatchClick(MessageAtPersonInArticleViewHolder4McNew$1 clickListener, View view, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, clickJoinPoint}, null, redirector, true, 48936).isSupported) {
            return;
        }

        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onMessageAction(clickListener.item, null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, redirector, false, 48937).isSupported) {
                return;
            }
            // 点击经防重复点击切面转发
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, view, clickJoinPoint};
            aspect.aroundViewClick(new ThreeDCaseCardConverter(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable on unchanged, checked ones included, because onClick cannot
            // declare them.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The cast to T is erased, so the same Throwable object is thrown without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
