/*
 * Forwards an intercepted click to ReportFragment.handleClick with the captured fragment, clicked
 * View and JoinPoint; unlike the other report closures here, no view model is passed, and run
 * returns null.
 */
package com.ss.android.homed.pm_app_base.report;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that forwards the captured state to ReportFragment.handleClick
public class ReportViewClickAdvice extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public ReportViewClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41350);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        // Only three slots are read, so any extra state entries are ignored.
        ReportFragment.handleClick((ReportFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
