/*
 * Wraps captured state so an AspectJ around advice can run the listener's retry call; run passes
 * the listener, the view model and the JoinPoint from state slots 0 to 2 to
 * DecorationInfoV2Fragment$1.retryAdvice.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven refresh body of the fragment's retry listener.
public class ViewModelRefreshAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewModelRefreshAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A slot holding the wrong type makes the casts below throw ClassCastException; the return
        // value is null whenever the patch proxy does not handle the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53643);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        DecorationInfoV2Fragment$1.retryAdvice(
                (DecorationInfoV2Fragment$1) state[0],
                (DecorationInfoV2ViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
