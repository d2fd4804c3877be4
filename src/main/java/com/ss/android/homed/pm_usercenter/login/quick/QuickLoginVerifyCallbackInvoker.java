/*
 * Lets AspectJ around advice continue into QuickLoginVerifyFragment$2.errorRetryBody. The state
 * array has three slots: the QuickLoginVerifyFragment$2 instance, the view model and the
 * JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginVerifyCallbackInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickLoginVerifyCallbackInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch replaces the call and returns its own result. The incoming args array
        // is otherwise ignored, and null is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56273);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        QuickLoginVerifyFragment$2.errorRetryBody((QuickLoginVerifyFragment$2) state[0], (QuickLoginVerifyViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
