package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment.saveBlankDraftViewModel; state holds fragment, view
 * model, String and JoinPoint, in that order.
 */
public class ChatFragmentStringBInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragmentStringBInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result short-circuits the call, skipping the save below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44731);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Casts rely on slot position; the unpatched path always returns null.
        ChatFragment.saveBlankDraftViewModel_aroundBody14((ChatFragment) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (String) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
