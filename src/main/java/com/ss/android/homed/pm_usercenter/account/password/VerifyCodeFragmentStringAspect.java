/*
 * Resumes VerifyCodeFragment.callResendVerifyCode from AspectJ around advice, passing the
 * fragment, view model, one String and the JoinPoint unpacked from the stored state.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code VerifyCodeFragment.F_resendVerifyCode}.
 */
public class VerifyCodeFragmentStringAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public VerifyCodeFragmentStringAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // When isSupported is true, the PatchProxy result is returned in place of the call;
        // otherwise the stored state is used, not the run argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50665);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        VerifyCodeFragment.callResendVerifyCode((VerifyCodeFragment) state[0], (VerifyCodeFragmentViewModel) state[1], (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }

}
