/*
 * Lets AspectJ around advice continue into QuickLoginMobileFragment.loginWithWeixin, using the
 * fragment, view model, Context and JoinPoint that the closure's state array holds in that order.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginFragmentContextInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickLoginFragmentContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If the hotfix proxy reports a supported patch, its result is returned and the target is
        // never called. The args array goes only to the proxy and never reaches the target.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56200);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        QuickLoginMobileFragment.loginWithWeixin((QuickLoginMobileFragment) state[0], (QuickLoginMobileViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
