/*
 * AspectJ around-closure that calls share on the OtherViewModel4Fragment in state slot 1, passing
 * the Context from slot 2.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentUnselectedRetryCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentUnselectedRetryCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The patch hook is asked first; when it is supported, its result is returned and share is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62828);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slots 1 and 2 must hold the view model and a Context; no other slots are read.
        Object[] state = this.state;
        ((OtherViewModel4Fragment) state[1]).share((Context) state[2]);
        return null;
    }
}
