/*
 * Packs a ChatFragment$11.onMessageRetry_aroundBody2 call into an AspectJ closure so around advice
 * can proceed with it using the stored Context and UIMessage.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11ContextInvoker extends AroundClosure {
    /**
     * Static, so one value is shared by every instance and passed to each PatchProxy.proxy check.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11ContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44624);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 is a Context rather than an Activity here, and slot 3 the UIMessage.
        ChatFragment$11.onMessageRetry_aroundBody2((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (Context) state[2], (UIMessage) state[3], (JoinPoint) state[4]);
        return null;
    }
}
