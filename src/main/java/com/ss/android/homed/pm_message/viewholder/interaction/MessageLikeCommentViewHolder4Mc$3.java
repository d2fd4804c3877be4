/*
 * Click listener for the content area of a like or comment message row. onClick builds an AspectJ
 * join point and passes it to ViewDoubleClickInterceptAspect through LikeComment3ClickAdvice.
 * handleClick marks the message as read through the holder's listener, but only for items that
 * carry a schema. The static join-point part is created once at class load and shared, and each
 * instance holds the holder and item from its bind.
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

public class MessageLikeCommentViewHolder4Mc$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static block and reused for every click on every instance.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * Holder whose listener is looked up at click time.
     */
    final MessageLikeCommentViewHolder4Mc this$0;
    /**
     * Item captured when the row was bound; each bindData call attaches a new listener.
     */
    final MessageItem val$item;

    static {
        initStaticJoinPoint();
    }

    // Describes onClick as the join point handed to the double-click aspect
    private static void initStaticJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49117).isSupported) {
            return;
        }
        Factory factory;
        clickStaticPart = (factory = new Factory("MessageLikeCommentViewHolder4Mc.java", MessageLikeCommentViewHolder4Mc$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_message.viewholder.interaction.MessageLikeCommentViewHolder4Mc$3",
                "android.view.View", "v", "", "void"), 151);
    }

    MessageLikeCommentViewHolder4Mc$3(MessageLikeCommentViewHolder4Mc holder, MessageItem item) {
        this.this$0 = holder;
        this.val$item = item;
    }

    /**
     * Both conditions must hold: a listener on the holder and a non-empty schema. A null or empty
     * schema makes the click do nothing, so onMessageRead never fires for such items.
     */
    static final void handleClick(MessageLikeCommentViewHolder4Mc$3 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, changeQuickRedirect, true, 49119).isSupported) {
            return;
        }
        if (clickListener.this$0.listener != null && !TextUtils.isEmpty(clickListener.val$item.getSchema())) {
            clickListener.this$0.listener.onMessageRead(clickListener.val$item);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 49118).isSupported) {
                return;
            }
            // The join point names this listener as this and target, with the clicked view as its
            // single argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Listener, view and join point, matching handleClick's parameter order.
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new LikeComment3ClickAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so nothing is ever returned here.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets checked exceptions pass out of onClick without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
