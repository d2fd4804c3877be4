/*
 * AspectJ around-closure that calls PrivateAgreementClickListener.agreementPrivateAroundBody with
 * the listener, view model and JoinPoint held in state.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Fragment5Advice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Fragment5Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55938);
        // A hotfix patch reporting isSupported replaces this call entirely.
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Each cast assumes the caller packed state in this order, and any mismatch throws
        // ClassCastException.
        PrivateAgreementClickListener.agreementPrivateAroundBody((PrivateAgreementClickListener) this.state[0], (Login4LiveFragmentViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
