package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment$11.handleMessageAction; state holds receiver, view model,
 * Context, UIMessage and JoinPoint, in that order.
 */
public class ChatFragment11ContextInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11ContextInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result replaces the call and the message handler is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44624);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Five slots, so the JoinPoint sits at index 4; positional casts fail on a misordered
        // array.
        ChatFragment$11.onMessageRetry_aroundBody2((ChatFragment$11) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (Context) objArr2[2], (UIMessage) objArr2[3], (JoinPoint) objArr2[4]);
        return null;
    }
}
