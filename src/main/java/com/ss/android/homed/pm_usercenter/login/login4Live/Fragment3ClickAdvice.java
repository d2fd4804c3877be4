/*
 * AspectJ around-closure that runs CarrierAgreementClickListener.agreementCarrierAroundBody with
 * the listener, view model, String and JoinPoint captured in state.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Fragment3ClickAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Fragment3ClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55926);
        // A supported hotfix patch short-circuits run with its own result.
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The String comes from state[2], not from args, and a null there is passed on unchanged
        // because casting null never throws.
        CarrierAgreementClickListener.agreementCarrierAroundBody((CarrierAgreementClickListener) this.state[0], (Login4LiveFragmentViewModel) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
