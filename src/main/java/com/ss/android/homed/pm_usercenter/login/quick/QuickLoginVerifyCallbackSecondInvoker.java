/*
 * Lets AspectJ around advice continue into QuickLoginVerifyFragment$2.emptyRetryBody, with the
 * QuickLoginVerifyFragment$2 instance, view model and JoinPoint taken from state slots 0 to 2.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginVerifyCallbackSecondInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickLoginVerifyCallbackSecondInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If the hotfix proxy handles the call, its result is returned and emptyRetryBody is
        // skipped. Otherwise run returns null after the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56274);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        QuickLoginVerifyFragment$2.emptyRetryBody((QuickLoginVerifyFragment$2) state[0], (QuickLoginVerifyViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
