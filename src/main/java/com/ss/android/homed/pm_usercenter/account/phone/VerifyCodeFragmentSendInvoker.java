/*
 * Replays a captured call into VerifyCodeFragment.startAdvice as an AspectJ around closure. run
 * unpacks eight state slots as fragment, view model, Context, four Strings and JoinPoint, and a
 * slot of the wrong type fails with ClassCastException.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeFragmentSendInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public VerifyCodeFragmentSendInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect,
                false, 50748);
        // A supported PatchProxy result replaces the call, so startAdvice does not run in that
        // case.
        if(proxyResult.isSupported){
            return proxyResult.result;
        }
            Object[] state = this.state;
        VerifyCodeFragment.startAdvice((VerifyCodeFragment) state[0], (VerifyCodeFragmentViewModel) state[1], (Context) state[2], (String) state[3], (String) state[4], (String) state[5], (String) state[6], (JoinPoint) state[7]);
        return null;
    }
}
