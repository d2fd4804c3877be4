/*
 * Resumes NewPasswordFragment.preCheckAspect for AspectJ around advice, taking the fragment, view
 * model, one String and the JoinPoint from the four-slot state array fixed at construction.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code NewPasswordFragment.F_preCheck}.
 */
public class NewPasswordFragmentStringAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPasswordFragmentStringAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50565);
        // When PatchProxy reports the call as supported, its result is returned and preCheckAspect
        // is skipped entirely.
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        NewPasswordFragment.preCheckAspect((NewPasswordFragment) state[0], (NewPasswordFragmentViewModel) state[1],
                (String) state[2], (JoinPoint) state[3]);
        // Null is returned whatever preCheckAspect does, so a caller of run gets no value from it.
        return null;
    }

}
