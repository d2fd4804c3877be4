/*
 * Replays a call to NewPasswordFragment$2.secondRequestAspect for AspectJ around advice. The
 * constructor stores a state array, and run unpacks and casts it by position. If PatchProxy.proxy
 * reports a supported result first, that result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code NewPasswordFragment$2.secondRequestAspect}.
 */
public class NewPasswordFragment2Aspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPasswordFragment2Aspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The run argument only reaches PatchProxy.proxy, and the forwarded values come from
        // this.state, so passing different arguments to run does not change what
        // secondRequestAspect receives.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50551);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        NewPasswordFragment$2.secondRequestAspect((NewPasswordFragment$2) state[0], (NewPasswordFragmentViewModel) state[1],
                (JoinPoint) state[2]);
        return null;
    }

}
