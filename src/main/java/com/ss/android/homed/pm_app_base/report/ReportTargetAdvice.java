/*
 * Carries the fragment, view model, checked ReportOptionItem and JoinPoint of an intercepted
 * option-check call and, on run, passes them to ReportFragment.callOnChecked, returning null.
 */
package com.ss.android.homed.pm_app_base.report;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.report.item.ReportOptionItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that forwards the captured state to ReportFragment.callOnChecked
public class ReportTargetAdvice extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public ReportTargetAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41347);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        // Slot 2 must hold a ReportOptionItem; a null there is passed through as is, since the
        // cast does not reject null.
        ReportFragment.callOnChecked((ReportFragment) state[0], (ReportViewModel4Fragment) state[1], (ReportOptionItem) state[2], (JoinPoint) state[3]);
        return null;
    }

}
