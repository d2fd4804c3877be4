package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment$4.handleOpenSelectDesignProductDialog; state holds
 * receiver, view model, Context and JoinPoint, in that order.
 */
public class ChatFragment4ContextInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment4ContextInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // If a patch handles this call, its result is returned and no dialog is opened here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44597);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Positional casts require the state array order above; the unpatched path returns null.
        ChatFragment$4.handleOpenSelectDesignProductDialog((ChatFragment$4) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (Context) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
