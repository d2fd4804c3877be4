/*
 * Adapts the around advice's proceed back to ClearCookieClickListener.runClearCookie. It uses the
 * listener, view model and join point captured in its state array, in that order.
 */
package com.ss.android.homed.project.serverdebug.cookie;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearCookieClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ClearCookieClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A patch redirect that handles run returns its own result, and the clearCookie call is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 64781);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Reads this.state, not the args passed in, so arguments from the advice do not change
        // the target.
        ClearCookieClickListener.runClearCookie((ClearCookieClickListener) state[0], (SetDebugDialogViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
