/*
 * Lets AspectJ around advice continue into QuickLoginMobileFragment.loginWithQQ, using the
 * fragment, view model, Context and JoinPoint that the state array holds in that order.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginFragmentContextSecondInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickLoginFragmentContextSecondInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56202);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Each cast relies on that slot order, so a state array built in any other order fails
        // here with a ClassCastException. When no patch applies, run returns null after the call.
        QuickLoginMobileFragment.loginWithQQ((QuickLoginMobileFragment) state[0], (QuickLoginMobileViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
