/*
 * Carries a cancel-account call through an AspectJ around advice. run reads the activity, its view
 * model and the join point from closure state slots 0 to 2 and forwards them to
 * CancelAccountActivity.aspectCancelAccount. It returns null unless a patch redirect claims the
 * call first.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

public class AspectCancelAccountClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AspectCancelAccountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50259);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        CancelAccountActivity.aspectCancelAccount((CancelAccountActivity) state[0], (CancelAccountActivityViewModel) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
