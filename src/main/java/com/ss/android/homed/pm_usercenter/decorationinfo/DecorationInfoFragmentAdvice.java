/*
 * Wraps the captured state of a city update so an AspectJ around advice can run it later; run
 * unpacks the state array and passes it on to DecorationInfoFragment.callUpdateCity.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.location.ICity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven city update body of DecorationInfoFragment.
public class DecorationInfoFragmentAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationInfoFragmentAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The four state slots must hold the fragment, the view model, the city and the join
        // point, in that order, or the casts below throw ClassCastException. The result is null
        // unless the patch proxy handles the call and supplies its own.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53570);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        DecorationInfoFragment.callUpdateCity((DecorationInfoFragment) state[0],
                (DecorationInfoViewModel4Fragment) state[1], (ICity) state[2], (JoinPoint) state[3]);
        return null;
    }
}
