/*
 * Wraps the captured state of the form callback's submit-log call so an AspectJ around advice can
 * run it; run casts the state and passes it to DecorationInfoV2Fragment$3.checkDataAdvice.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven submit-log body of the fragment's form callback.
public class SubmitInfoAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SubmitInfoAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots must hold the callback object, the view model, the result String and the
        // JoinPoint, in that order, to match the casts. The result is null unless the patch proxy
        // supplies one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53653);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        DecorationInfoV2Fragment$3.checkDataAdvice(
                (DecorationInfoV2Fragment$3) state[0],
                (DecorationInfoV2ViewModel4Fragment) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
