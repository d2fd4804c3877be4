/*
 * Around-advice closure for DecorationInfoV2Fragment.createDataHelperAdvice, replaying the
 * fragment, view model, a boolean flag, a DecorationFormView and the join point from its captured
 * state once the hot-patch check passes it by.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.decoration.view.form.DecorationFormView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationInfoV2FragmentFormProxy extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DecorationInfoV2FragmentFormProxy(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53664);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // state[2] is a boxed boolean unwrapped through Conversions.booleanValue; if state[3] is
        // not a DecorationFormView, the cast throws before the advice runs.
        DecorationInfoV2Fragment.createDataHelperAdvice((DecorationInfoV2Fragment)state[0], (DecorationInfoV2ViewModel4Fragment)state[1], org.aspectj.runtime.internal.Conversions.booleanValue(state[2]), (DecorationFormView)state[3], (JoinPoint)state[4]);
        return null;
    }
}
