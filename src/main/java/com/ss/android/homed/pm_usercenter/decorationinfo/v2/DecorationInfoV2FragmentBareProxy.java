/*
 * Around-advice closure that passes the captured fragment, view model and join point to
 * DecorationInfoV2Fragment.logEnterPageAdvice and returns null.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationInfoV2FragmentBareProxy extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DecorationInfoV2FragmentBareProxy(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53666);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The advice call reads only the captured state; the args parameter reaches only the patch
        // lookup above, so values passed at proceed time never get to the advice.
        Object[] state = this.state;
        DecorationInfoV2Fragment.logEnterPageAdvice((DecorationInfoV2Fragment)state[0], (DecorationInfoV2ViewModel4Fragment)state[1], (JoinPoint)state[2]);
        return null;
    }
}
