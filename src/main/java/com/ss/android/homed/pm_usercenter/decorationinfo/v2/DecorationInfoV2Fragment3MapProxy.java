/*
 * Around-advice closure that replays the state captured for DecorationInfoV2Fragment$3 into its
 * static submitAdvice method, with the view model, a Map and the join point.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationInfoV2Fragment3MapProxy extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DecorationInfoV2Fragment3MapProxy(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53654);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The casts assume slot 0 is the $3 instance, 1 the view model, 2 the Map and 3 the join
        // point; any other packing throws ClassCastException.
        Object[] state = this.state;
        DecorationInfoV2Fragment$3.submitAdvice((DecorationInfoV2Fragment$3)state[0], (DecorationInfoV2ViewModel4Fragment)state[1], (Map)state[2], (JoinPoint)state[3]);
        return null;
    }
}
