/*
 * Around-advice closure that calls DecorationInfoV2Fragment.setupLogParamsAdvice with the
 * fragment, view model, two ILogParams values and the join point, unless a hot-patch result is
 * returned first.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationInfoV2FragmentLogParamsProxy extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DecorationInfoV2FragmentLogParamsProxy(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53663);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // Both state[2] and state[3] are cast to ILogParams, so only their order tells the advice
        // which is which, and a swapped packing would pass every cast unnoticed.
        DecorationInfoV2Fragment.setupLogParamsAdvice((DecorationInfoV2Fragment)state[0], (DecorationInfoV2ViewModel4Fragment)state[1], (ILogParams)state[2], (ILogParams)state[3], (JoinPoint)state[4]);
        return null;
    }
}
