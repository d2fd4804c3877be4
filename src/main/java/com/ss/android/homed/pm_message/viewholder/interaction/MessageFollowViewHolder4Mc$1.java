/*
 * Click listener for the content area of a follow message row. onClick wraps each click in an
 * AspectJ join point and passes it to ViewDoubleClickInterceptAspect through Follow1ClickAdvice.
 * handleClick reports the tap as an item action carrying the message's user id and the item. The
 * static join-point part is built once when the class loads and is shared by every instance, while
 * the holder and item are fixed per instance at construction.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageFollowViewHolder4Mc$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once by the static initializer and reused for every click on every instance of this
     * listener.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * Outer holder whose listener field is read at click time, so a listener set or cleared after
     * binding still takes effect.
     */
    final MessageFollowViewHolder4Mc this$0;
    /**
     * Message captured when the row was bound; a rebind attaches a new listener instead of
     * updating this one.
     */
    final MessageItem val$item;

    static {
        initStaticJoinPoint();
    }

    // Describes onClick as the join point handed to the double-click aspect
    private static void initStaticJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49097).isSupported) {
            return;
        }
        Factory factory;
        clickStaticPart = (factory = new Factory("MessageFollowViewHolder4Mc.java", MessageFollowViewHolder4Mc$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_message.viewholder.interaction.MessageFollowViewHolder4Mc$1",
                "android.view.View", "v", "", "void"), 100);
    }

    MessageFollowViewHolder4Mc$1(MessageFollowViewHolder4Mc holder, MessageItem item) {
        this.this$0 = holder;
        this.val$item = item;
    }

    /**
     * Does nothing when the holder has no listener; otherwise it forwards the user id together
     * with the whole item.
     */
    static final void handleClick(MessageFollowViewHolder4Mc$1 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, changeQuickRedirect, true, 49098).isSupported) {
            return;
        }
        if (clickListener.this$0.listener != null) {
            clickListener.this$0.listener.onItemAction(clickListener.val$item.getUserId(), clickListener.val$item);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 49099).isSupported) {
                return;
            }
            // The join point records this listener as both this and target, with the clicked view
            // as its only argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Listener, view and join point, in the same order as handleClick's parameters; keep
            // the two in step.
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new Follow1ClickAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword here only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave onClick unwrapped
     * even though onClick declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
