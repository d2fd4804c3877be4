/*
 * Packs the fragment, its view model, the host Activity and the JoinPoint captured at an
 * intercepted init call, and on run hands them back in that slot order to ReportFragment.callInit,
 * returning null.
 */
package com.ss.android.homed.pm_app_base.report;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that forwards the captured state to ReportFragment.callInit
public class ReportActivityAdvice extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public ReportActivityAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        // If the proxy reports isSupported, its result is returned instead and callInit is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41343);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        ReportFragment.callInit((ReportFragment) state[0], (ReportViewModel4Fragment) state[1], (Activity) state[2], (JoinPoint) state[3]);
        return null;
    }

}
