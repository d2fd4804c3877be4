/*
 * Replays one intercepted call to QuickLoginMobileFragment.onViewClick, passing the stored
 * fragment, clicked view and join point.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginMobileFragmentViewAspect extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public QuickLoginMobileFragmentViewAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // A supported hot patch in patchRedirect short-circuits run and returns its own result.
        // Otherwise the click is replayed and null is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 56194);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        QuickLoginMobileFragment.onViewClick((QuickLoginMobileFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
