/*
 * Lets AspectJ around advice continue into QuickLoginVerifyFragment.startBody. The seven-slot
 * state array holds the fragment, view model, Context, three Strings and, last, the JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginVerifyContextInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickLoginVerifyContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch result is returned in place of the call. The three Strings at slots 3
        // to 5 are passed on in the order they were stored.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56286);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        QuickLoginVerifyFragment.startBody((QuickLoginVerifyFragment) state[0], (QuickLoginVerifyViewModel) state[1], (Context) state[2], (String) state[3], (String) state[4], (String) state[5], (JoinPoint) state[6]);
        return null;
    }
}
