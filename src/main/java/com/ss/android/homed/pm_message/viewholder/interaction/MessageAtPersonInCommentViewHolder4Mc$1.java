/*
 * Turns a tap on the bound item's avatar into a call to the holder's listener, passing the item's
 * user id and the item, routed through the view double-click intercept aspect. onClick packs this
 * listener, the tapped view and a join point into an advice closure and hands it to
 * aroundViewClick; onClickBody holds the actual work. The static join point part is built once
 * when the class loads and is shared by every instance.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInCommentViewHolder4Mc$1 implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call below; when the result reports isSupported, the method
     * returns without running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the static initializer; onClick pairs it with the per-click this and view
     * through Factory.makeJP.
     */
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Both fields are fixed when bindData creates the listener, but holder.listener is only read
     * at click time.
     */
    final MessageAtPersonInCommentViewHolder4Mc holder;
    final MessageItem messageItem;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48957).isSupported) {
            return;
        }
        Factory localJoinPointFactory = new Factory("MessageAtPersonInCommentViewHolder4Mc.java", MessageAtPersonInCommentViewHolder4Mc$1.class);
        joinPoint = localJoinPointFactory.makeSJP("method-execution", localJoinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInCommentViewHolder4Mc$1", "android.view.View", "v", "", "void"), 165);
    }

    MessageAtPersonInCommentViewHolder4Mc$1(MessageAtPersonInCommentViewHolder4Mc paramHolder, MessageItem paramMessageItem) {
        holder = paramHolder;
        messageItem = paramMessageItem;
    }

    /**
     * A null listener on the holder makes the click do nothing; the view and join point are not
     * used here.
     */
    static final void onClickBody(MessageAtPersonInCommentViewHolder4Mc$1 clickListener, View view, JoinPoint currentJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, currentJoinPoint}, null, changeQuickRedirect, true, 48959).isSupported) {
            return;
        }
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onItemAction(clickListener.messageItem.getUserId(), clickListener.messageItem);
        }
    }

    @Override
    public void onClick(View paramView) {
        try {
            if (PatchProxy.proxy(new Object[]{paramView}, this, changeQuickRedirect, false, 48958).isSupported) {
                return;
            }
            JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, paramView);
            ViewDoubleClickInterceptAspect paramViewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, paramView, currentJoinPoint};
            // The closure carries exactly this listener, the view and the join point, so that the
            // aspect's around advice decides whether the click goes on.
            paramViewDoubleClickInterceptAspect.aroundViewClick(new MessageAtPersonInCommentViewHolder4McAdvice1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's Throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
