/*
 * Forwards the stored state to PhoneFragment.F_sendVerifyCode once AspectJ around advice proceeds,
 * unless PatchProxy.proxy returns a supported result first.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code PhoneFragment.F_sendVerifyCode}.
 */
public class PhoneFragmentTwoStringAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PhoneFragmentTwoStringAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50627);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The two Strings come from slots 2 and 3 in that order; swapping them in the state array
        // swaps the arguments without any error.
        PhoneFragment.F_sendVerifyCode((PhoneFragment) state[0], (PhoneFragmentViewModel) state[1], (String) state[2],
                (String) state[3], (JoinPoint) state[4]);
        // Null is returned, and any result of F_sendVerifyCode is not kept.
        return null;
    }

}
