/*
 * Forwards a six-slot state array to VerifyCodeFragment.callSubmit when AspectJ around advice
 * proceeds, after PatchProxy.proxy gets the first chance to return a result.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code VerifyCodeFragment.F_submitVerify}.
 */
public class VerifyCodeFragmentMultiStringAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public VerifyCodeFragmentMultiStringAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50667);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slots 2 to 4 hold three Strings passed in order and slot 5 the JoinPoint; an array
        // shorter than six throws ArrayIndexOutOfBoundsException before callSubmit runs.
        VerifyCodeFragment.callSubmit((VerifyCodeFragment) state[0], (VerifyCodeFragmentViewModel) state[1], (String) state[2],
                (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }

}
