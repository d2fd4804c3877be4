/*
 * Resumes PhoneFragment.onClick from AspectJ around advice, using the PhoneFragment, the clicked
 * View and the JoinPoint held in slots 0 to 2 of the stored state.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code PhoneFragment.onClick}.
 */
public class PhoneFragmentViewClickAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PhoneFragmentViewClickAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // A supported PatchProxy result ends run at once with that result, and onClick is then not
        // called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50625);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        PhoneFragment.onClick((PhoneFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
