/*
 * Click listener put on the action row of an at-mention card; its action hands the bound item to
 * the holder's listener as a message action, with null as the second argument. onClick builds an
 * AspectJ join point from the static part set up at class load. It passes the join point, this
 * listener and the view to the double-click intercept aspect's around advice through a closure.
 * handleClick holds the action and takes those same three values.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtPersonInArticleViewHolder4Mc$3 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPoint;

    /**
     * Fixed when bindData creates this listener; each bind makes a new one, so this matches the
     * item shown then.
     */
    final MessageItem item;
    final MessageAtPersonInArticleViewHolder4Mc holder;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, 48925).isSupported) {
            Factory factory = new Factory("MessageAtPersonInArticleViewHolder4Mc.java", MessageAtPersonInArticleViewHolder4Mc$3.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtPersonInArticleViewHolder4Mc$3", "android.view.View", "v", "", "void"), 160);
        }
    }

    MessageAtPersonInArticleViewHolder4Mc$3(MessageAtPersonInArticleViewHolder4Mc holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    static final void handleClick(MessageAtPersonInArticleViewHolder4Mc$3 instance, View view, JoinPoint point) {
        if (!PatchProxy.proxy(new Object[]{instance, view, point}, (Object)null, patchRedirect, true, 48927).isSupported) {
            // No listener means the click does nothing; unlike the avatar and title, no jump URL
            // is sent.
            if (instance.holder.listener != null) {
                instance.holder.listener.onMessageAction(instance.item, null);
            }

        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 48926).isSupported) {
                JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] args = new Object[]{this, view, point};
                aspect.aroundViewClick(new MessageAtPersonInArticleViewHolder4McAdvice3(args).linkClosureAndJoinPoint(69648));
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any throwable leaves unchanged without wrapping; the
        // return type only makes throw rethrow(...) compile.
        throw (T) thrown;
    }
}
