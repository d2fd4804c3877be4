package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment$10.handleSuggestClick; state holds receiver, view model,
 * String and JoinPoint, in that order.
 */
public class ChatFragment10StringInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment10StringInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result is returned and the click handler below never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44617);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Casts rely on slot position; a reordered state array throws here.
        ChatFragment$10.handleSuggestClick((ChatFragment$10) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (String) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
