/*
 * Carries the listener, the clicked view and the execution join point through the double-click
 * advice. When that advice proceeds, control resumes in ClearCookieClickListener.interceptClick.
 */
package com.ss.android.homed.project.serverdebug.cookie;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // A patch redirect that handles run skips interceptClick, so the view model is not
        // reached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 64782);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Uses the captured state, not args; any throwable from the inner advice passes to
        // onClick's rethrow.
        ClearCookieClickListener.interceptClick((ClearCookieClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null because the proceeded onClick is void.
        return null;
    }
}
