/*
 * Resumes PhoneFragment$1.onBackClick under AspectJ around advice, casting slots 0 to 2 of the
 * stored state to the PhoneFragment$1 instance, the View and the JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code PhoneFragment$1.onBackClick}.
 */
public class PhoneFragment1ViewClickAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PhoneFragment1ViewClickAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // A supported PatchProxy result is returned as is, and onBackClick then does not run for
        // this call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50614);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        PhoneFragment$1.onBackClick((PhoneFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null after onBackClick, so run yields no value on this path.
        return null;
    }

}
