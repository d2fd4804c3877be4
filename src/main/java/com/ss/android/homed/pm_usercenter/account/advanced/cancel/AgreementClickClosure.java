/*
 * Adapts a tap on the agreement link to the AspectJ around-advice contract. run unpacks the
 * listener, the clicked view and the join point from the closure state, in that order, and passes
 * them to AgreementClickListener.aspectOnClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

public class AgreementClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AgreementClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50293);
        // When a patch redirect claims the call, its result is returned and the body is skipped.
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        AgreementClickListener.aspectOnClick((AgreementClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
