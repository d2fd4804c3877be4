/*
 * Replays a captured call into VerifyCodeFragment.resendAdvice as an AspectJ around closure. run
 * casts state in order to fragment, view model, two Strings and JoinPoint, so whoever builds the
 * array must match that layout.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeFragmentStringInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public VerifyCodeFragmentStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect,
                false, 50749);
        // When PatchProxy reports isSupported, its result is returned and resendAdvice is skipped.
        if(proxyResult.isSupported){
            return proxyResult.result;
        }
            Object[] state = this.state;
        VerifyCodeFragment.resendAdvice((VerifyCodeFragment) state[0], (VerifyCodeFragmentViewModel) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
