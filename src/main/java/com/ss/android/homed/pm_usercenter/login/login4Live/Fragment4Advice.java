/*
 * AspectJ around-closure that runs UserAgreementClickListener.agreementUserAroundBody using the
 * listener, view model and JoinPoint stored in its state array.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Fragment4Advice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Fragment4Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55932);
        // If the hotfix hook claims the call, its result is returned and the body is skipped.
        if (proxy.isSupported) {
            return proxy.result;
        }
        // args stays unused; every argument is read from state.
        UserAgreementClickListener.agreementUserAroundBody((UserAgreementClickListener) this.state[0], (Login4LiveFragmentViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
