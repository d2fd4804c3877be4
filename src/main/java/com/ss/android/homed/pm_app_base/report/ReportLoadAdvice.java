/*
 * Forwards an intercepted refresh call: slots 0 to 2 hold the fragment, its view model and the
 * JoinPoint, which run passes to ReportFragment.callRefresh before returning null.
 */
package com.ss.android.homed.pm_app_base.report;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that forwards the captured state to ReportFragment.callRefresh
public class ReportLoadAdvice extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public ReportLoadAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        // When the proxy reports isSupported, its result is returned and the refresh call below
        // never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41344);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        ReportFragment.callRefresh((ReportFragment) state[0], (ReportViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }

}
