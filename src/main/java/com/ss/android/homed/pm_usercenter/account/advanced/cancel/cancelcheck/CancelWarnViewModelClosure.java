/*
 * Wraps a view-model call made from CancelWarnFragment$3 so that advice can run around it; run
 * forwards the captured target, view model and join point to callRequestWhiteUserCancel.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelWarnViewModelClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public CancelWarnViewModelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // A supported patch result is returned in place of the forwarded call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parameters}, this, patchRedirect, false, 50350);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] objects = this.state;
        // This state has no View: index 1 holds the CancelWarnFragmentViewModel.
        CancelWarnFragment$3.callRequestWhiteUserCancel((CancelWarnFragment$3) objects[0], (CancelWarnFragmentViewModel) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
