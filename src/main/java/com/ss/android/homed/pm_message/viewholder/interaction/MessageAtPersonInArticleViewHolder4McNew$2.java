/*
 * Click listener that bindData attaches to the card header. It stores the holder and item given at
 * bind time and builds the onClick join-point static part in a static initializer. On each click
 * it passes itself, the clicked view and a new join point as closure arguments to
 * ViewDoubleClickInterceptAspect.aroundViewClick. dispatchClick mirrors the body listener: when
 * the holder's listener is set, it receives onMessageAction with the item and a null second
 * argument.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInArticleViewHolder4McNew$2 implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Final and set only in the constructor, so a recycled holder gets a new listener with the
     * current item on each bind rather than a changed one.
     */
    final MessageAtPersonInArticleViewHolder4McNew holder;
    final MessageItem item;

    static {
        createJoinPoint();
    }

    private static void createJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, redirector, true, 48939).isSupported) {
            return;
        }
        Factory factory = new Factory("MessageAtPersonInArticleViewHolder4McNew.java", MessageAtPersonInArticleViewHolder4McNew$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInArticleViewHolder4McNew$2", "android.view.View", "v", "", "void"), 164);
    }

    MessageAtPersonInArticleViewHolder4McNew$2(MessageAtPersonInArticleViewHolder4McNew holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    static final void dispatchClick(MessageAtPersonInArticleViewHolder4McNew$2 clickListener, View view, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, clickJoinPoint}, null, redirector, true, 48940).isSupported) {
            return;
        }

        // A holder built with a null listener makes header clicks a no-op.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onMessageAction(clickListener.item, null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, redirector, false, 48941).isSupported) {
                return;
            }
            // 点击经防重复点击切面转发
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, view, clickJoinPoint};
            aspect.aroundViewClick(new ImageClickClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Generic rethrow: erasure turns the cast into a no-op, so checked exceptions escape onClick
     * without being wrapped; the return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
