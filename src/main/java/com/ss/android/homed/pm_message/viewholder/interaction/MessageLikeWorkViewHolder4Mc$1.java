/*
 * Handles a click on a message card's root layout. onClick builds an AspectJ join point from the
 * static part prepared when the class loads. It packs the listener, view and join point into an
 * array and hands that to the double-click intercept aspect's around advice. invokeClick reports
 * the bound item to the holder's listener through onMessageAction, with null as the second
 * argument. bindData creates a new instance on every bind.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageLikeWorkViewHolder4Mc$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances and set once by initJoinPoint from the static initializer, so
     * onClick can rely on it.
     */
    private static JoinPoint.StaticPart joinPointHolder;
    final MessageLikeWorkViewHolder4Mc holder;
    final MessageItem item;

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 49146).isSupported) {
            return;
        }
        Factory factory = new Factory("MessageLikeWorkViewHolder4Mc.java", MessageLikeWorkViewHolder4Mc$1.class);
        joinPointHolder = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageLikeWorkViewHolder4Mc$1", "android.view.View", "v", "", "void"), 141);
    }

    MessageLikeWorkViewHolder4Mc$1(MessageLikeWorkViewHolder4Mc holder, MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            // If the hotfix proxy reports the call as supported, the patched code has handled the
            // click and nothing below runs.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 49147).isSupported) {
                return;
            }
            // The click goes through the double-click interceptor before invokeClick runs.
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The array order of listener, view, then join point matches the parameter order of
            // invokeClick.
            Object[] args = {this, v, Factory.makeJP(joinPointHolder, this, this, v)};
            aspect.aroundViewClick(new MessageLikeWorkViewHolder4McAdvice1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // T is inferred as RuntimeException here, so any throwable, checked or not, leaves
            // onClick as it is without a throws clause.
            throw rethrow(throwable);
        }
    }

    static final void invokeClick(MessageLikeWorkViewHolder4Mc$1 clickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, joinPoint}, null, changeQuickRedirect, true, 49145).isSupported) {
            return;
        }
        // With no listener on the holder, the click has no effect.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onMessageAction(clickListener.item, null);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoint();
    }
}
