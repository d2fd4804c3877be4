package com.ss.android.homed.pm_im.chat;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment$10.handleEditSuggestClick; state holds receiver, view
 * model, Activity and JoinPoint, in that order.
 */
public class ChatFragment10ActivityInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment10ActivityInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // If a patch handles this call, its result is returned and the handler is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44618);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Index 2 must be an Activity, not any Context, or the cast throws.
        ChatFragment$10.handleEditSuggestClick((ChatFragment$10) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (Activity) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
