/*
 * Holds eight captured values for an intercepted start call and forwards them to
 * ReportFragment.callStart: fragment, view model, five String arguments in their captured order,
 * then the JoinPoint; run returns null.
 */
package com.ss.android.homed.pm_app_base.report;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that forwards the captured state to ReportFragment.callStart
public class ReportInfoAdvice extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public ReportInfoAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41348);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        // The five Strings are passed through unchanged, so their order in the state array decides
        // which parameter each one fills.
        ReportFragment.callStart((ReportFragment) state[0], (ReportViewModel4Fragment) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (String) state[6], (JoinPoint) state[7]);
        return null;
    }

}
