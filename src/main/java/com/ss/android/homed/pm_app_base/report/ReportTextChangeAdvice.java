/*
 * Replays an intercepted text-change call by handing the captured fragment, view model, Editable
 * and JoinPoint to ReportFragment.callAfterTextChanged; the Editable is forwarded as the same
 * object, not converted to a String.
 */
package com.ss.android.homed.pm_app_base.report;

import android.text.Editable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that forwards the captured state to ReportFragment.callAfterTextChanged
public class ReportTextChangeAdvice extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public ReportTextChangeAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        // A supported proxy result is returned directly and the forwarding below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41346);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        ReportFragment.callAfterTextChanged((ReportFragment) state[0], (ReportViewModel4Fragment) state[1], (Editable) state[2], (JoinPoint) state[3]);
        return null;
    }

}
