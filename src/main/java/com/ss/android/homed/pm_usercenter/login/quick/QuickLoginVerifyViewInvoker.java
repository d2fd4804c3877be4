/*
 * Lets AspectJ around advice continue into QuickLoginVerifyFragment.onClickBody, passing the
 * fragment, the clicked View and the JoinPoint from state slots 0 to 2.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginVerifyViewInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickLoginVerifyViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If the hotfix proxy supports the call, its result is returned instead. Otherwise
        // onClickBody runs and null is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56287);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        QuickLoginVerifyFragment.onClickBody((QuickLoginVerifyFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
