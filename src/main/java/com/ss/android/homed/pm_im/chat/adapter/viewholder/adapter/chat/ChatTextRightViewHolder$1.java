/*
 * Handles clicks on a right-side text message's avatar. onClick packs the listener, the view and a
 * fresh JoinPoint into a ChatTextRightInvoker1 and passes it to
 * ViewDoubleClickInterceptAspect.aroundViewClick. invokeOnClick, which takes those same three
 * values, does the work: it passes the bound message to the holder's listener as onMessageClick.
 * The static joinPoint is built once, when the class loads, and every instance shares it.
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

public class ChatTextRightViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static description of onClick's method execution. It is set by initJoinPoint and reused by
     * every makeJP call.
     */
    private static JoinPoint.StaticPart joinPoint;
    final UITextMessage message;
    final ChatTextRightViewHolder holder;

    ChatTextRightViewHolder$1(ChatTextRightViewHolder holder, UITextMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported PatchProxy result ends the click here, before any join point is made.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45572).isSupported) {
                return;
            }
            // The order this, v, join point is the state the invoker receives. The closure that
            // linkClosureAndJoinPoint returns is what the aspect gets.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ChatTextRightInvoker1(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void invokeOnClick(ChatTextRightViewHolder$1 clickListener, View v, JoinPoint clickJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, clickJoinPoint}, null, changeQuickRedirect, true, 45573).isSupported) {
            return;
        }
        // If no listener is set on the holder, the click does nothing.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onMessageClick((UIMessage) clickListener.message);
        }
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45571).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("ChatTextRightViewHolder.java", ChatTextRightViewHolder$1.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatTextRightViewHolder$1", "android.view.View", "v", "", "void"), 103);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any checked throwable escapes onClick, which
        // cannot declare it. Returning RuntimeException lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
