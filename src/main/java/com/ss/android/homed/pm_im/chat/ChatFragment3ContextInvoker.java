package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.bean.QuickOperateTab;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment$3.handleQuickOperateTabClick; the state array must hold
 * the receiver, view model, Context, QuickOperateTab and JoinPoint in that order.
 */
public class ChatFragment3ContextInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment3ContextInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {

        // When a patch claims this call, its result is returned and the original handler is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44579);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Each slot is cast by position, so a reordered state array fails here with
        // ClassCastException.
        ChatFragment$3.handleQuickOperateTabClick((ChatFragment$3) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (Context) objArr2[2], (QuickOperateTab) objArr2[3], (JoinPoint) objArr2[4]);
        return null;
    }
}
