/*
 * Resumes VerifyCodeFragment.onClickBody for AspectJ around advice, using the fragment, the
 * clicked View and the JoinPoint in the first three slots of the stored state.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code VerifyCodeFragment.onResendButtonClick}.
 */
public class VerifyCodeFragmentViewClickAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public VerifyCodeFragmentViewClickAspect(Object[] os) {
        super(os);
    }

    /**
     * Unlike the other closures here, this run keeps the throws Throwable clause, so a caller
     * holding this exact type must handle Throwable.
     */
    @Override
    public Object run(Object[] os) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50666);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        VerifyCodeFragment.onClickBody((VerifyCodeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
