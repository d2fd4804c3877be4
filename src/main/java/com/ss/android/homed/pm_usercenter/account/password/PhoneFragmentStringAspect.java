/*
 * Resumes PhoneFragment.F_preCheck for AspectJ around advice, passing the fragment, view model, a
 * single String and the JoinPoint from the state array captured at construction.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code PhoneFragment.F_preCheck}.
 */
public class PhoneFragmentStringAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PhoneFragmentStringAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The array passed to run goes only to PatchProxy.proxy; F_preCheck always receives the
        // values held in this.state.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50626);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        PhoneFragment.F_preCheck((PhoneFragment) state[0], (PhoneFragmentViewModel) state[1], (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }

}
