/*
 * Lets AspectJ around advice resume VerifyCodeFragment.callStart. The eight-slot state array is
 * cast and spread into its parameters unless PatchProxy.proxy reports a supported result.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code VerifyCodeFragment.start}.
 */
public class VerifyCodeFragmentContextAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public VerifyCodeFragmentContextAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50664);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Layout is fragment, VerifyCodeFragmentViewModel, Context, four Strings in slots 3 to 6,
        // and the JoinPoint in slot 7; the four Strings share one type, so only their positions
        // tell them apart.
        VerifyCodeFragment.callStart((VerifyCodeFragment) state[0], (VerifyCodeFragmentViewModel) state[1], (Context) state[2],
                (String) state[3], (String) state[4], (String) state[5], (String) state[6],
                (JoinPoint) state[7]);
        return null;
    }

}
