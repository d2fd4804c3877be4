/*
 * AspectJ around-closure that forwards the listener, clicked View and JoinPoint in state to
 * UserAgreementClickListener.onClickAroundBody, then returns null.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Fragment4ViewClickAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Fragment4ViewClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args array is only handed to the hotfix hook; a supported patch returns its result
        // and skips the body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55933);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The state indexes must follow the listener, View, JoinPoint order.
        UserAgreementClickListener.onClickAroundBody((UserAgreementClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
