/*
 * Click listener for the content line that reports the captured item to the holder's listener as
 * read, but only when the item has a comment id. As in the other listeners of this holder, onClick
 * builds a join point from the static part made in preClinit. It passes the join point, the
 * listener and the view in a closure to ViewDoubleClickInterceptAspect.aroundViewClick;
 * handleClick holds the action.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageLikeCommentViewHolder4McNew$4 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Prepared once by preClinit and reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MessageLikeCommentViewHolder4McNew this$0;
    final MessageItem val$item;

    static {
        preClinit();
    }

    private static void preClinit() {
        // When PatchProxy.proxy reports the call as supported, the static part is never built.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 49139).isSupported) {
            return;
        }
        Factory factory = new Factory("MessageLikeCommentViewHolder4McNew.java",
                MessageLikeCommentViewHolder4McNew$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_message.viewholder.interaction.MessageLikeCommentViewHolder4McNew$4",
                        "android.view.View", "v", "", "void"), 177);
    }

    /**
     * bindData sets this listener only when neither the original nor the comment is deleted, so
     * the captured item always passed that check at bind time.
     */
    MessageLikeCommentViewHolder4McNew$4(MessageLikeCommentViewHolder4McNew holder, MessageItem messageItem) {
        this.this$0 = holder;
        this.val$item = messageItem;
    }

    static final void handleClick(MessageLikeCommentViewHolder4McNew$4 clickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, (Object) null, quickRedirect, true, 49141).isSupported) {
            return;
        }
        // Both conditions must hold. A null or empty comment id, or no listener, makes the tap do
        // nothing; an id such as "c1" with a listener set calls onMessageRead.
        if (clickListener.this$0.listener != null && !TextUtils.isEmpty(clickListener.val$item.getCommentId())) {
            clickListener.this$0.listener.onMessageRead(clickListener.val$item);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported PatchProxy result skips the aspect and the action.
            if (!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 49140).isSupported) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new LikeCommentNew4ClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Any Throwable is passed on unchanged, checked exceptions included.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked exception escape without a throws clause; the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
