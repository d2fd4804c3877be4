/*
 * AspectJ around-closure that calls openOffsiteRecommend on the OtherViewModel4Fragment in state
 * slot 1, passing the Context in slot 2.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentSendClickEventCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentSendClickEventCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A supported patch hook replaces the call, and its result is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62837);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slots 1 and 2 must hold the view model and a Context, in that order, or the casts throw.
        Object[] state = this.state;
        ((OtherViewModel4Fragment) state[1]).openOffsiteRecommend((Context) state[2]);
        return null;
    }
}
