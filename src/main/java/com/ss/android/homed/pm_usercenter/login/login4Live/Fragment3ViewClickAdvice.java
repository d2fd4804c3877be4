/*
 * AspectJ around-closure that, when proceeded, calls
 * CarrierAgreementClickListener.onClickAroundBody with the listener, clicked View and JoinPoint
 * taken from state.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Fragment3ViewClickAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Fragment3ViewClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55927);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Returns null afterwards unless a hotfix patch supplied a result above.
        CarrierAgreementClickListener.onClickAroundBody((CarrierAgreementClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
