/*
 * Replays a captured back-click into VerifyCodeFragment$1.backClickAdvice as an AspectJ around
 * closure. run reads state as the VerifyCodeFragment$1 instance, the clicked View and the
 * JoinPoint, so the array must keep that order.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeFragmentOnClickInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public VerifyCodeFragmentOnClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect,
                false, 50737);
        // If PatchProxy reports isSupported, its result is returned and backClickAdvice is not
        // called.
        if(proxyResult.isSupported){
            return proxyResult.result;
        }
            Object[] state = this.state;
        VerifyCodeFragment$1.backClickAdvice((VerifyCodeFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
