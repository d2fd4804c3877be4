/*
 * Lets AspectJ around advice continue into QuickLoginMobileFragment.sendPhoneTipLog. The state
 * array carries the fragment, view model, a String and the JoinPoint, in that order.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginFragmentStringInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickLoginFragmentStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch result short-circuits the call, and args are used only for this check.
        // Otherwise run unpacks state by position and returns null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56199);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        QuickLoginMobileFragment.sendPhoneTipLog((QuickLoginMobileFragment) state[0], (QuickLoginMobileViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
