/*
 * Handles clicks on the user name and does the same as the avatar handler: the item's user id and
 * the item go to the holder listener's onItemAction. Its static part for onClick(View) is made
 * once in the static initializer. Each click pairs it with this listener and the view through
 * makeJP, and the three values are handed as closure arguments to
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

public class MessageAtPersonInArticleViewHolder4McNew$5 implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;
    private static JoinPoint.StaticPart joinPoint;
    final MessageAtPersonInArticleViewHolder4McNew holder;
    /**
     * Bound unconditionally in bindData, so name clicks work for deleted messages as well, where
     * body, header and footer clicks are cleared.
     */
    final MessageItem item;

    static {
        createJoinPoint();
    }

    private static void createJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, redirector, true, 48951).isSupported) {
            return;
        }
        Factory factory = new Factory("MessageAtPersonInArticleViewHolder4McNew.java", MessageAtPersonInArticleViewHolder4McNew$5.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInArticleViewHolder4McNew$5", "android.view.View", "v", "", "void"), 195);
    }

    MessageAtPersonInArticleViewHolder4McNew$5(MessageAtPersonInArticleViewHolder4McNew holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    static final void dispatchClick(MessageAtPersonInArticleViewHolder4McNew$5 clickListener, View view, JoinPoint clickJoinPoint) {
        // Same early-return check as every method here: a supported PatchProxy result skips the
        // rest.
        if (PatchProxy.proxy(new Object[]{clickListener, view, clickJoinPoint}, null, redirector, true, 48952).isSupported) {
            return;
        }

        if (clickListener.holder.listener != null) {
            // Only the holder's listener field decides whether the click does anything; a null
            // listener makes it a no-op.
            clickListener.holder.listener.onItemAction(clickListener.item.getUserId(), clickListener.item);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, redirector, false, 48953).isSupported) {
                return;
            }
            // 点击经防重复点击切面转发
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, view, clickJoinPoint};
            aspect.aroundViewClick(new WebEnterClickAdvice(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Generic helper that throws its argument as is; the declared return type RuntimeException
     * lets onClick write throw rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
