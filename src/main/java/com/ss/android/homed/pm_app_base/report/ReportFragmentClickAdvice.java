/*
 * Replays an intercepted error-refresh call: the three captured slots, fragment, view model and
 * JoinPoint, are passed in order to ReportFragment.callErrRefresh, and run returns null.
 */
package com.ss.android.homed.pm_app_base.report;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that forwards the captured state to ReportFragment.callErrRefresh
public class ReportFragmentClickAdvice extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public ReportFragmentClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        // A supported proxy result short-circuits run, so callErrRefresh is not called for that
        // invocation and the proxy's value is returned instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41351);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        ReportFragment.callErrRefresh((ReportFragment) state[0], (ReportViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }

}
