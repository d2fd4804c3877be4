/*
 * Forwards a five-slot state array to NewPasswordFragment.submitAspect when AspectJ around advice
 * proceeds, unless PatchProxy.proxy answers the call first.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code NewPasswordFragment.F_submit}.
 */
public class NewPasswordFragmentTwoStringAspect extends AroundClosure {

    /**
     * Shared by every instance of this closure and never assigned here; its value is handed to
     * each PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPasswordFragmentTwoStringAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50564);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slots 2 and 3 are both cast to String, so their order in the state array alone decides
        // which parameter each becomes.
        NewPasswordFragment.submitAspect((NewPasswordFragment) state[0], (NewPasswordFragmentViewModel) state[1],
                (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }

}
