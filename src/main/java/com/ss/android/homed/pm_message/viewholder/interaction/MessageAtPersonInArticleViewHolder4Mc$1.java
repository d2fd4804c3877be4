/*
 * Click listener put on the avatar of an at-mention card; its action passes the bound item's jump
 * URL and the item to the holder's listener. onClick builds an AspectJ join point from the static
 * part made at class load. It gives that join point, this listener and the clicked view to the
 * double-click intercept aspect's around advice through a closure. handleClick takes those same
 * three values and holds the action.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInArticleViewHolder4Mc$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Captured at bind time; since each bind makes a new listener, this is the item the card
     * showed when the listener was set.
     */
    final MessageItem item;
    final MessageAtPersonInArticleViewHolder4Mc holder;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, 48918).isSupported) {
            Factory factory = new Factory("MessageAtPersonInArticleViewHolder4Mc.java", MessageAtPersonInArticleViewHolder4Mc$1.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInArticleViewHolder4Mc$1", "android.view.View", "v", "", "void"), 141);
        }
    }

    MessageAtPersonInArticleViewHolder4Mc$1(MessageAtPersonInArticleViewHolder4Mc holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    static final void handleClick(MessageAtPersonInArticleViewHolder4Mc$1 instance, View view, JoinPoint point) {
        if (!PatchProxy.proxy(new Object[]{instance, view, point}, (Object)null, patchRedirect, true, 48917).isSupported) {
            // Without a listener the click is ignored; the URL is read from the item at click
            // time, not at bind.
            if (instance.holder.listener != null) {
                instance.holder.listener.onItemAction(instance.item.getJumpUrl(), instance.item);
            }

        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 48919).isSupported) {
                JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] args = new Object[]{this, view, point};
                aspect.aroundViewClick(new AtPersonInArticle1ClickAdvice(args).linkClosureAndJoinPoint(69648));
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased unchecked cast lets the original throwable escape unwrapped; the return type
        // exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
