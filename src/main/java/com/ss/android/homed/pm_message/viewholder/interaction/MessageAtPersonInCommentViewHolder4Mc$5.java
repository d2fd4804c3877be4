/*
 * Forwards a tap on the quoted block of the bound message to the holder listener's onMessageAction
 * with the item and a null second argument. onClick creates a join point from the static part,
 * wraps this listener, the view and the join point in a CommentViewHolder4Mc5ClickRunner closure
 * and passes it to the double-click intercept aspect's aroundViewClick. onClickAdvice carries out
 * the listener call. The static part is built once when the class loads.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInCommentViewHolder4Mc$5 implements View.OnClickListener {
    /**
     * Supplied to each PatchProxy.proxy call; an isSupported result ends the method before its own
     * code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the static initializer and shared by every instance of this listener.
     */
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Captured when bindData attaches this listener to the quote layout.
     */
    final MessageAtPersonInCommentViewHolder4Mc holder;
    final MessageItem messageItem;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48973).isSupported) {
            return;
        }
        Factory localJoinPointFactory = new Factory("MessageAtPersonInCommentViewHolder4Mc.java", MessageAtPersonInCommentViewHolder4Mc$5.class);
        joinPoint = localJoinPointFactory.makeSJP("method-execution", localJoinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInCommentViewHolder4Mc$5", "android.view.View", "v", "", "void"), 203);
    }

    MessageAtPersonInCommentViewHolder4Mc$5(MessageAtPersonInCommentViewHolder4Mc paramHolder, MessageItem paramMessageItem) {
        holder = paramHolder;
        messageItem = paramMessageItem;
    }

    /**
     * The second argument to onMessageAction is always null here; a null holder listener makes the
     * tap do nothing.
     */
    static final void onClickAdvice(MessageAtPersonInCommentViewHolder4Mc$5 clickListener, View view, JoinPoint currentJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, currentJoinPoint}, null, changeQuickRedirect, true, 48974).isSupported) {
            return;
        }
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onMessageAction(clickListener.messageItem, null);
        }
    }

    @Override
    public void onClick(View paramView) {
        try {
            if (PatchProxy.proxy(new Object[]{paramView}, this, changeQuickRedirect, false, 48975).isSupported) {
                return;
            }
            JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);
            ViewDoubleClickInterceptAspect paramViewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, paramView, currentJoinPoint};
            // The closure type differs from the other listeners, but it carries the same three
            // values: this listener, the view and the join point.
            paramViewDoubleClickInterceptAspect.aroundViewClick(new CommentViewHolder4Mc5ClickRunner(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's Throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
