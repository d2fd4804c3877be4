/*
 * Carries four captured values for an intercepted data-binding call; run casts slot 0 to
 * ReportFragment, 1 to the view model, 2 to a DataCallback and 3 to the JoinPoint, then calls
 * ReportFragment.callBindData and returns null.
 */
package com.ss.android.homed.pm_app_base.report;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that forwards the captured state to ReportFragment.callBindData
public class ReportCallbackAdvice extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public ReportCallbackAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41349);
        if (result.isSupported) {
            return result.result;
        }

        // A slot holding the wrong type fails here with a ClassCastException.
        Object[] state = this.state;
        ReportFragment.callBindData((ReportFragment) state[0], (ReportViewModel4Fragment) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }

}
