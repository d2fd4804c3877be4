/*
 * Replays one intercepted call to QuickLoginMobileFragment$1.agreementUser. The constructor passes
 * the captured arguments to AroundClosure, which keeps them in state, and run unpacks them later.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginMobileFragment1ContextAspect extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public QuickLoginMobileFragment1ContextAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 56173);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        // state must hold the fragment part, view model, context and join point in exactly this
        // order. The args given to run reach only the patch check.
        QuickLoginMobileFragment$1.agreementUser((QuickLoginMobileFragment$1)state[0], (QuickLoginMobileViewModel)state[1], (Context)state[2], (JoinPoint)state[3]);
        return null;
    }
}
