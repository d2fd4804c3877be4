/*
 * Replays a captured submit into VerifyCodeFragment.submitAdvice as an AspectJ around closure. run
 * reads seven state slots as fragment, view model, four Strings and JoinPoint, and the array must
 * keep that order for the casts to succeed.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeFragmentSubmitInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public VerifyCodeFragmentSubmitInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect,
                false, 50751);
        // A supported PatchProxy result is returned and submitAdvice is not called.
        if(proxyResult.isSupported){
            return proxyResult.result;
        }
            Object[] state = this.state;
        VerifyCodeFragment.submitAdvice((VerifyCodeFragment) state[0], (VerifyCodeFragmentViewModel) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (JoinPoint) state[6]);
        return null;
    }
}
