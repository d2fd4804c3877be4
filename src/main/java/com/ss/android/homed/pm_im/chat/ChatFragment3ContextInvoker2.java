package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment$3.handleSendImage; state holds receiver, view model,
 * Context and JoinPoint, in that order.
 */
public class ChatFragment3ContextInvoker2 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment3ContextInvoker2(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result replaces the call, so the image handler below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44582);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Casts are positional; the unpatched path always returns null.
        ChatFragment$3.handleSendImage((ChatFragment$3) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (Context) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
