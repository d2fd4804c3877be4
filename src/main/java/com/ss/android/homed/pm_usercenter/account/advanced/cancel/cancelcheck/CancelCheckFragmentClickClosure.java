/*
 * Wraps the click body of CancelCheckFragment itself, not one of its listeners, so the
 * double-click aspect can decide whether to call CancelCheckFragment.handleClick with the captured
 * fragment, view and join point.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelCheckFragmentClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public CancelCheckFragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // If the patch dispatch reports isSupported, its result is returned and the forward below
        // is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parameters}, this, patchRedirect, false, 50335);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] objects = this.state;
        CancelCheckFragment.handleClick((CancelCheckFragment) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
