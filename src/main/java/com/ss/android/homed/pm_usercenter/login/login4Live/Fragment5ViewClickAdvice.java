/*
 * AspectJ around-closure that runs PrivateAgreementClickListener.onClickAroundBody for the View
 * captured in state and returns null unless patched.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Fragment5ViewClickAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Fragment5ViewClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55939);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // args is ignored; state supplies the listener, View and JoinPoint.
        PrivateAgreementClickListener.onClickAroundBody((PrivateAgreementClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
