/*
 * Holds the fragment, its view model, a context, two strings and a join point in an AspectJ
 * closure, so that around advice can proceed into the fragment's start-verification body.
 */
package com.ss.android.homed.pm_usercenter.account.phone.old;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven body that starts the old phone verification.
public class SendCodeAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public SendCodeAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If the patch hook in quickRedirect supports this call, its result is returned and the
        // body is not run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50796);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Six slots are expected: fragment, view model, context, two strings and join point. The
        // two strings are handed on in slot order 3 then 4, so swapping them swaps the arguments.
        VerifyOldPhoneFragment.startPhoneVerifyAroundBody((VerifyOldPhoneFragment) state[0], (VerifyOldPhoneFragmentViewModel) state[1],
                (Context) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
