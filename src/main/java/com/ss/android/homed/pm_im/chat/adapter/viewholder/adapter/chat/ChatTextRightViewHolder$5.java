/*
 * Handles clicks on the retry button of a right-side text message. onClick wraps the click in a
 * ChatTextRightInvoker5 with a fresh JoinPoint and hands it to
 * ViewDoubleClickInterceptAspect.aroundViewClick. invokeOnClick, which takes the same values,
 * passes the captured message to the holder listener's onMessageRetry. The holder attaches this
 * listener only in the mute branch of bindReadStatus.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatTextRightViewHolder$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint;
    final UITextMessage message;
    final ChatTextRightViewHolder holder;

    ChatTextRightViewHolder$5(ChatTextRightViewHolder holder, UITextMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported PatchProxy result ends the click here.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45585).isSupported) {
                return;
            }
            // The state array order this, v, join point must match the parameters of
            // invokeOnClick.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ChatTextRightInvoker5(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void invokeOnClick(ChatTextRightViewHolder$5 clickListener, View v, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, clickJoinPoint}, null, changeQuickRedirect, true, 45586).isSupported) {
            return;
        }
        // Without a listener, the retry click does nothing.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onMessageRetry(clickListener.message);
        }
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45584).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("ChatTextRightViewHolder.java", ChatTextRightViewHolder$5.class);
        // The static part for onClick(View) is created once, when the class loads.
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatTextRightViewHolder$5", "android.view.View", "v", "", "void"), 229);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows checked throwables unchanged.
        throw (T) thrown;
    }
}
