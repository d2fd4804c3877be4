/*
 * Around-advice closure that forwards the captured fragment, view model, ICity and join point to
 * DecorationInfoV2Fragment.applyCityAdvice, returning null when no hot-patch result applies.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.location.ICity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationInfoV2FragmentCityProxy extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DecorationInfoV2FragmentCityProxy(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // With a supported patch result the city advice does not run at all; an unsupported one
        // falls through to the state replay below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53667);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        DecorationInfoV2Fragment.applyCityAdvice((DecorationInfoV2Fragment)state[0], (DecorationInfoV2ViewModel4Fragment)state[1], (ICity)state[2], (JoinPoint)state[3]);
        return null;
    }
}
