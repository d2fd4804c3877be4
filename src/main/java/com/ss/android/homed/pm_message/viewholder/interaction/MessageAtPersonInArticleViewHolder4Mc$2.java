/*
 * Click listener put on the title of an at-mention card; like the avatar's, its action passes the
 * bound item's jump URL and the item to the holder's listener. onClick makes an AspectJ join point
 * from the static part built at class load. It hands that join point, this listener and the view
 * to the double-click intercept aspect's around advice through a closure. handleClick holds the
 * action and takes those same three values.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInArticleViewHolder4Mc$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPoint;

    /**
     * The item bound when this listener was created; a later bind replaces the listener together
     * with its item.
     */
    final MessageItem item;
    final MessageAtPersonInArticleViewHolder4Mc holder;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, 48921).isSupported) {
            Factory factory = new Factory("MessageAtPersonInArticleViewHolder4Mc.java", MessageAtPersonInArticleViewHolder4Mc$2.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInArticleViewHolder4Mc$2", "android.view.View", "v", "", "void"), 150);
        }
    }

    MessageAtPersonInArticleViewHolder4Mc$2(MessageAtPersonInArticleViewHolder4Mc holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    static final void handleClick(MessageAtPersonInArticleViewHolder4Mc$2 instance, View view, JoinPoint point) {
        if (!PatchProxy.proxy(new Object[]{instance, view, point}, (Object)null, patchRedirect, true, 48923).isSupported) {
            // A null listener turns the title click into a no-op; the jump URL is read from the
            // item when the click runs.
            if (instance.holder.listener != null) {
                instance.holder.listener.onItemAction(instance.item.getJumpUrl(), instance.item);
            }

        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 48922).isSupported) {
                JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] args = new Object[]{this, view, point};
                aspect.aroundViewClick(new MessageAtPersonInArticleViewHolder4McAdvice2(args).linkClosureAndJoinPoint(69648));
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast never fails and the original throwable propagates as is;
        // the declared return value is never produced.
        throw (T) thrown;
    }
}
