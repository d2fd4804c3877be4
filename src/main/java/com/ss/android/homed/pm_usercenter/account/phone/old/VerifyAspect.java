/*
 * Carries the fragment, its view model and a join point in an AspectJ closure, so that around
 * advice can proceed into the fragment's code-request body.
 */
package com.ss.android.homed.pm_usercenter.account.phone.old;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body that requests a new verification code.
public class VerifyAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public VerifyAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A patch registered in quickRedirect that reports support supplies the return value
        // instead of the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50797);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slots 0 to 2 must be fragment, view model and join point, matching the casts.
        VerifyOldPhoneFragment.requestSixDigitCodeAroundBody((VerifyOldPhoneFragment) state[0], (VerifyOldPhoneFragmentViewModel) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
