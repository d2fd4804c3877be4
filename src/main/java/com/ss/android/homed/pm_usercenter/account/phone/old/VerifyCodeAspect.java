/*
 * Carries the fragment, its view model, two strings and a join point in an AspectJ closure, so
 * that around advice can proceed into the fragment's body that submits the entered code.
 */
package com.ss.android.homed.pm_usercenter.account.phone.old;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body that submits the entered verification code.
public class VerifyCodeAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public VerifyCodeAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the patch hook supports this call, its result is returned at once.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50799);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The strings in slots 2 and 3 are passed in that order, so they must be stored in the
        // same order as the body's parameters.
        VerifyOldPhoneFragment.verifyOldPhoneAroundBody((VerifyOldPhoneFragment) state[0], (VerifyOldPhoneFragmentViewModel) state[1],
                (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
