/*
 * Carries a send-code call through an AspectJ around advice. run casts closure state slots 0 to 3
 * to the activity, its view model, a String argument and the join point, and forwards them to
 * CancelAccountActivity.aspectSendCode. A patch redirect that claims the call returns its own
 * result instead.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

public class AspectSendCodeClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AspectSendCodeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50258);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        CancelAccountActivity.aspectSendCode((CancelAccountActivity) state[0], (CancelAccountActivityViewModel) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
