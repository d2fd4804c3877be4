/*
 * Click listener for the avatar that reports the captured item's user id, together with the item,
 * to the holder's listener as an item action. onClick builds a join point from the static part
 * prepared in preClinit. It packs the join point, the listener and the view into a closure for
 * ViewDoubleClickInterceptAspect.aroundViewClick, and that aspect call stands between the tap and
 * the action in handleClick.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageLikeCommentViewHolder4McNew$2 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once in the static initializer and reused for every click on any instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MessageLikeCommentViewHolder4McNew this$0;
    final MessageItem val$item;

    static {
        preClinit();
    }

    private static void preClinit() {
        // A supported PatchProxy result skips building the static part entirely.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 49131).isSupported) {
            return;
        }
        Factory factory = new Factory("MessageLikeCommentViewHolder4McNew.java",
                MessageLikeCommentViewHolder4McNew$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_message.viewholder.interaction.MessageLikeCommentViewHolder4McNew$2",
                        "android.view.View", "v", "", "void"), 157);
    }

    /**
     * Holder and item are fixed per instance; a holder bound again gets a fresh listener with the
     * new item.
     */
    MessageLikeCommentViewHolder4McNew$2(MessageLikeCommentViewHolder4McNew holder, MessageItem messageItem) {
        this.this$0 = holder;
        this.val$item = messageItem;
    }

    static final void handleClick(MessageLikeCommentViewHolder4McNew$2 clickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, (Object) null, quickRedirect, true, 49133).isSupported) {
            return;
        }
        // A null listener makes the tap a no-op; the user id is read from the item at click time,
        // not when the listener was made.
        if (clickListener.this$0.listener != null) {
            clickListener.this$0.listener.onItemAction(clickListener.val$item.getUserId(), clickListener.val$item);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // When PatchProxy.proxy reports the call as supported, the click is dropped before it
            // reaches the aspect.
            if (!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 49132).isSupported) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new LikeCommentNew2ClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Checked or not, the caught Throwable leaves onClick as it was thrown.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows through an unchecked cast so checked exceptions need no throws clause; the return
     * type exists only for the throw rethrow(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
