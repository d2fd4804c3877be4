/*
 * Replays a captured click into VerifyCodeFragment.resendClickAdvice as an AspectJ around closure.
 * run casts state as fragment, clicked View and JoinPoint, and it declares throws Throwable so
 * that exceptions from the advice pass through unchanged.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeFragmentViewClickInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public VerifyCodeFragmentViewClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect,
                false, 50750);
        // If PatchProxy reports isSupported, its result is returned without calling the advice.
        if(proxyResult.isSupported){
            return proxyResult.result;
        }
            Object[] state = this.state;
        VerifyCodeFragment.resendClickAdvice((VerifyCodeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
