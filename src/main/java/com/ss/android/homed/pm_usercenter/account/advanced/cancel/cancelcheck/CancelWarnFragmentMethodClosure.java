/*
 * Lets an around aspect gate the CancelWarnFragment click handler; run takes the fragment, view
 * and join point captured in state and hands them to CancelWarnFragment.handleOnClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelWarnFragmentMethodClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public CancelWarnFragmentMethodClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // The parameters array is only passed to the patch dispatch; the forward below uses the
        // stored state instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parameters}, this, patchRedirect, false, 50356);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] objects = this.state;
        CancelWarnFragment.handleOnClick((CancelWarnFragment) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
