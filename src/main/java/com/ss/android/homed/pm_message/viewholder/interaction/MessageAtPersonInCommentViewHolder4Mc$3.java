/*
 * Forwards a tap on the reply area of the bound message to the holder listener's onMessageClick
 * with the item. onClick does not call the listener itself: it builds a join point from the static
 * part, wraps this listener, the view and that join point in an advice closure, and passes it to
 * the double-click intercept aspect's aroundViewClick. onClickBody performs the listener call. The
 * static join point part is made once when the class loads.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInCommentViewHolder4Mc$3 implements View.OnClickListener {
    /**
     * Handed to every PatchProxy.proxy call; when the result isSupported, the method ends without
     * running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances; only the per-click join point from Factory.makeJP differs between
     * taps.
     */
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Captured when bindData attaches this listener to the reply layout.
     */
    final MessageAtPersonInCommentViewHolder4Mc holder;
    final MessageItem messageItem;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48965).isSupported) {
            return;
        }
        Factory localJoinPointFactory = new Factory("MessageAtPersonInCommentViewHolder4Mc.java", MessageAtPersonInCommentViewHolder4Mc$3.class);
        joinPoint = localJoinPointFactory.makeSJP("method-execution", localJoinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInCommentViewHolder4Mc$3", "android.view.View", "v", "", "void"), 184);
    }

    MessageAtPersonInCommentViewHolder4Mc$3(MessageAtPersonInCommentViewHolder4Mc paramHolder, MessageItem paramMessageItem) {
        holder = paramHolder;
        messageItem = paramMessageItem;
    }

    /**
     * Unlike the avatar and name listeners, no user id is passed, only the item; a null holder
     * listener turns the tap into a no-op.
     */
    static final void onClickBody(MessageAtPersonInCommentViewHolder4Mc$3 clickListener, View view, JoinPoint currentJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, currentJoinPoint}, null, changeQuickRedirect, true, 48967).isSupported) {
            return;
        }
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onMessageClick(clickListener.messageItem);
        }
    }

    @Override
    public void onClick(View paramView) {
        try {
            if (PatchProxy.proxy(new Object[]{paramView}, this, changeQuickRedirect, false, 48966).isSupported) {
                return;
            }
            JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);
            ViewDoubleClickInterceptAspect paramViewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, paramView, currentJoinPoint};
            // The around advice gets the closure with this listener, the view and the join point.
            paramViewDoubleClickInterceptAspect.aroundViewClick(new MessageAtPersonInCommentViewHolder4McAdvice3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's Throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
