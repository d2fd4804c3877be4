package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment$4.handleOpenImageChooser; state holds receiver, view
 * model, Context and JoinPoint, in that order.
 */
public class ChatFragment4BContextInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment4BContextInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result is returned instead of opening the chooser.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44598);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // A misordered state array makes these casts throw ClassCastException.
        ChatFragment$4.handleOpenImageChooser((ChatFragment$4) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (Context) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
