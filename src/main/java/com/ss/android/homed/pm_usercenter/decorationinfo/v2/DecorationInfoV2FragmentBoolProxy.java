/*
 * Around-advice closure for DecorationInfoV2Fragment.logStayTimeAdvice, passing the fragment, view
 * model, a long and the join point once the hot-patch check declines.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationInfoV2FragmentBoolProxy extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DecorationInfoV2FragmentBoolProxy(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53665);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // state[2] holds the long boxed as an Object, so Conversions.longValue unwraps it before
        // the call, while the other slots are plain casts.
        DecorationInfoV2Fragment.logStayTimeAdvice((DecorationInfoV2Fragment)state[0], (DecorationInfoV2ViewModel4Fragment)state[1], org.aspectj.runtime.internal.Conversions.longValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
