/*
 * Lets AspectJ around advice continue into QuickLoginVerifyFragment.verifyBody, with the fragment,
 * view model, two Strings and the JoinPoint taken from state slots 0 to 4.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginVerifyStringInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickLoginVerifyStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the hotfix proxy supports this call, its result is returned. Otherwise the args
        // array goes unused and run returns null after the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56288);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        QuickLoginVerifyFragment.verifyBody((QuickLoginVerifyFragment) state[0], (QuickLoginVerifyViewModel) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
