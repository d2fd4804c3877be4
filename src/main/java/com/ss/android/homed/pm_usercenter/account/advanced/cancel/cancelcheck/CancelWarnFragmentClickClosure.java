/*
 * Defers the click body of CancelWarnFragment$1. The around aspect receives this closure and, if
 * it proceeds, run passes the saved listener, view and join point to the static handleOnClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelWarnFragmentClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public CancelWarnFragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parameters}, this, patchRedirect, false, 50345);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] objects = this.state;
        // These casts depend on state being built as listener, view, join point.
        CancelWarnFragment$1.handleOnClick((CancelWarnFragment$1) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
