/*
 * Around-advice closure that hands the captured DecorationInfoV2Fragment$3 instance, view model,
 * Context, ICity and join point to the static cityClickAdvice method, then returns null, unless
 * the hot-patch check answers first.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.location.ICity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationInfoV2Fragment3ContextCityProxy extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DecorationInfoV2Fragment3ContextCityProxy(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The number identifies this method to the patch lookup; a supported result is returned
        // as-is, and the advice call below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53655);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        DecorationInfoV2Fragment$3.cityClickAdvice((DecorationInfoV2Fragment$3) state[0], (DecorationInfoV2ViewModel4Fragment) state[1], (Context) state[2], (ICity) state[3], (JoinPoint) state[4]);
        return null;
    }
}
