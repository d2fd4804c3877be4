/*
 * Click listener for the click container of an @-mention card. It keeps the holder and the message
 * item it was bound with. A click does not run the action directly: onClick builds an AspectJ join
 * point from the static part made at class load, then hands a closure over this listener, the view
 * and that join point to the double-click intercept aspect's around advice. onClickAdvice holds
 * the action itself, and its parameters match the array given to the closure.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInSecondaryCommentViewHolder4McNew$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the static initializer. Every click reuses it to build its join point, so it
     * must exist before onClick first runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MessageAtPersonInSecondaryCommentViewHolder4McNew holder;
    final MessageItem messageItem;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // When the hotfix proxy reports this call as supported, the method returns and the static
        // part is never created here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49023).isSupported) {
            return;
        }
        Factory factory = new Factory("MessageAtPersonInSecondaryCommentViewHolder4McNew.java",
                MessageAtPersonInSecondaryCommentViewHolder4McNew$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInSecondaryCommentViewHolder4McNew$1",
                        "android.view.View", "v", "", "void"), 165);
    }

    MessageAtPersonInSecondaryCommentViewHolder4McNew$1(MessageAtPersonInSecondaryCommentViewHolder4McNew holder,
            MessageItem messageItem) {
        this.holder = holder;
        this.messageItem = messageItem;
    }

    /**
     * The action behind the intercept: the holder's listener gets an action event for the bound
     * item.
     */
    static final void onClickAdvice(
            MessageAtPersonInSecondaryCommentViewHolder4McNew$1 messageAtPersonInSecondaryCommentViewHolder4Mc, View view, JoinPoint joinpoint) {
        if (PatchProxy.proxy(new Object[]{messageAtPersonInSecondaryCommentViewHolder4Mc, view, joinpoint}, null, changeQuickRedirect, true, 49025).isSupported) {
            return;
        }
        // With no listener on the holder the click does nothing; otherwise the second argument is
        // always null.
        if (messageAtPersonInSecondaryCommentViewHolder4Mc.holder.listener != null) {
            messageAtPersonInSecondaryCommentViewHolder4Mc.holder.listener.onMessageAction(messageAtPersonInSecondaryCommentViewHolder4Mc.messageItem, null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 49024).isSupported) {
                return;
            }
            // The join point records this listener as both this and target, and the clicked view
            // as its one argument.
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The click runs through the double-click intercept aspect.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick((new SecondaryCommentViewHolder4McNew1ClickRunner(new Object[]{this, view, joinpoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so anything thrown by the aspect or the closure
            // reaches the caller as it was thrown.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
