/*
 * Click listener set on the info layout: a click is turned into an AspectJ join point and passed
 * through the double-click interception aspect, and the static handleClick asks the holder's
 * listener to mark the bound item as read. The join point's static part is created once, in the
 * static initializer, for all instances.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInSecondaryCommentViewHolder4Mc$3 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    final /* synthetic */ MessageAtPersonInSecondaryCommentViewHolder4Mc this$0;
    final /* synthetic */ MessageItem val$data;

    static {
        initStaticPart();
    }

    // Describes the onClick execution join point handed to the click aspect
    private static void initStaticPart() {
        // If the hotfix proxy handles this call, the static part is never built and stays null.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 49010).isSupported) {
            return;
        }
        Factory factory;
        onClickStaticPart = (factory = new Factory("MessageAtPersonInSecondaryCommentViewHolder4Mc.java",
                MessageAtPersonInSecondaryCommentViewHolder4Mc$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInSecondaryCommentViewHolder4Mc$3",
                "android.view.View", "v", "", "void"), 184);
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 49011).isSupported) {
                return;
            }
            // The click runs through the double-click interceptor
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The runner receives the listener, view and join point in one array, in that order.
            aspect.aroundViewClick(new SecondaryCommentViewHolder4Mc3ClickRunner(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the proxy leaves unchanged; rethrow's return type
            // only lets this line be a throw.
            throw rethrow(throwable);
        }
    }

    MessageAtPersonInSecondaryCommentViewHolder4Mc$3(MessageAtPersonInSecondaryCommentViewHolder4Mc holder, MessageItem messageItem) {
        this.this$0 = holder;
        this.val$data = messageItem;
    }

    /**
     * Skipped when the holder has no listener; otherwise onMessageRead gets the item captured at
     * bind time.
     */
    static final void handleClick(MessageAtPersonInSecondaryCommentViewHolder4Mc$3 clickListener, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, jp}, null, quickRedirect, true, 49009).isSupported) {
            return;
        }
        if (clickListener.this$0.listener != null) {
            clickListener.this$0.listener.onMessageRead(clickListener.val$data);
        }
    }

    /**
     * Throws the argument without wrapping; the cast to T lets checked exceptions through without
     * a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
