/*
 * An AspectJ around-closure: when run, it forwards the three values captured at construction to
 * NewPasswordFragment$2.firstRequestAspect and returns null. The args given to run are not used.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewPasswordSubmitClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPasswordSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50550);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The expected state order is listener, NewPasswordFragmentViewModel, JoinPoint; any other
        // order fails on the casts below.
        Object[] state = this.state;
        NewPasswordFragment$2.firstRequestAspect((NewPasswordFragment$2) state[0], (NewPasswordFragmentViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
