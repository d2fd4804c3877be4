/*
 * Click listener that passes the message item captured at bind time to the holder's listener as a
 * message action. onClick does not run the action itself. It builds an AspectJ join point from the
 * static part made once in preClinit. It then hands the listener, the view and that join point, as
 * a closure, to ViewDoubleClickInterceptAspect.aroundViewClick. handleClick holds the action.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageLikeCommentViewHolder4McNew$1 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Shared by every click, so each onClick only has to build the per-call join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MessageLikeCommentViewHolder4McNew this$0;
    final MessageItem val$item;

    static {
        preClinit();
    }

    private static void preClinit() {
        // If PatchProxy.proxy reports the call as supported, nothing below runs and ajc$tjp_0
        // stays null.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 49127).isSupported) {
            return;
        }
        Factory factory = new Factory("MessageLikeCommentViewHolder4McNew.java",
                MessageLikeCommentViewHolder4McNew$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_message.viewholder.interaction.MessageLikeCommentViewHolder4McNew$1",
                        "android.view.View", "v", "", "void"), 147);
    }

    /**
     * bindData makes a new instance on each bind, so this item is fixed for the life of the
     * listener.
     */
    MessageLikeCommentViewHolder4McNew$1(MessageLikeCommentViewHolder4McNew holder, MessageItem messageItem) {
        this.this$0 = holder;
        this.val$item = messageItem;
    }

    static final void handleClick(MessageLikeCommentViewHolder4McNew$1 clickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, (Object) null, quickRedirect, true, 49128).isSupported) {
            return;
        }
        // With no listener set, the click does nothing; onMessageAction always gets null as its
        // second argument here.
        if (clickListener.this$0.listener != null) {
            clickListener.this$0.listener.onMessageAction(clickListener.val$item, null);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 49129).isSupported) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new LikeCommentNew1ClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Anything thrown, checked exceptions included, is passed on unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast lets any Throwable leave without a throws clause. The method never
     * returns; its RuntimeException type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
