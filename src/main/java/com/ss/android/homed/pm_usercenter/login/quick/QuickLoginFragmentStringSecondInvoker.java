/*
 * Lets AspectJ around advice continue into QuickLoginMobileFragment.sendWeixinTipLog, unpacking
 * from the state array, by position, the fragment, view model, a String and the JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginFragmentStringSecondInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickLoginFragmentStringSecondInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the hotfix proxy supports this call, its result is returned instead. Otherwise the
        // target runs and null is returned, whatever the target did.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56201);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        QuickLoginMobileFragment.sendWeixinTipLog((QuickLoginMobileFragment) state[0], (QuickLoginMobileViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
