/*
 * Forwards a tap on the avatar to the holder's ChatMessageListener as a message click for the
 * bound text message, but only when the double-click interceptor aspect lets the call through.
 * onClick builds a JoinPoint from the static part prepared once at class load. It then hands
 * aroundViewClick an invoker that wraps this listener, the view and that join point. onClickBody
 * holds the actual work.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Avatar click listener; the click body runs through the double-click interceptor aspect.
 */
public class ChatTextLeftViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is shared by every instance and built once in the static initializer, so each
     * click only needs a makeJP call.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    final ChatTextLeftViewHolder this$0;
    final UITextMessage val$b;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45559).isSupported) {
            return;
        }
        Factory factory;
        clickStaticPart = (factory = new Factory("ChatTextLeftViewHolder.java", ChatTextLeftViewHolder$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatTextLeftViewHolder$1",
                "android.view.View", "v", "", "void"), 71);
    }

    ChatTextLeftViewHolder$1(ChatTextLeftViewHolder holder, UITextMessage message) {
        this$0 = holder;
        val$b = message;
    }

    /**
     * This runs only when the aspect proceeds. If the holder has no listener, the tap does
     * nothing.
     */
    static final void onClickBody(ChatTextLeftViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, changeQuickRedirect, true, 45561).isSupported) {
            return;
        }
        if (clickListener.this$0.listener != null) {
            clickListener.this$0.listener.onMessageClick((UIMessage) clickListener.val$b);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45560).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // Whether onClickBody runs at all is decided inside aroundViewClick, not here.
            aspect.aroundViewClick(new ChatTextLeftInvoker1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ passes any throwable on unchanged without declaring it, so onClick keeps
            // the plain OnClickListener signature.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the type parameter T is unchecked, so the original throwable escapes as is. The
     * declared RuntimeException return value is never produced; it only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
