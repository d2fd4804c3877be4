/*
 * Lets AspectJ around advice resume NewPasswordFragment.startAspect by unpacking a ten-slot state
 * array, with PatchProxy.proxy given the first chance to supply the result instead.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code NewPasswordFragment.START}.
 */
public class NewPasswordFragmentContextAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPasswordFragmentContextAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50563);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slot order is fixed: fragment, view model, Context, six Strings in slots 3 to 8, then
        // the JoinPoint in slot 9; a shorter array or a wrong type in any slot throws before
        // startAspect runs.
        NewPasswordFragment.startAspect((NewPasswordFragment) state[0], (NewPasswordFragmentViewModel) state[1],
                (Context) state[2], (String) state[3], (String) state[4], (String) state[5], (String) state[6],
                (String) state[7], (String) state[8], (JoinPoint) state[9]);
        return null;
    }

}
