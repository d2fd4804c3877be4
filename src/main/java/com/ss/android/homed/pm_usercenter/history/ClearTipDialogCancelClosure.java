/*
 * Lets the double-click advice resume a cancel click: run casts the state array, in the order
 * listener, View, join point, and calls ClearTipDialogCancelListener.handleClick.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearTipDialogCancelClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object run(Object[] parms) {
        // When the patch redirect supports this call, its result is returned and the dialog is not
        // dismissed here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parms}, this, patchRedirect, false, 55616);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        ClearTipDialogCancelListener.handleClick((ClearTipDialogCancelListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ClearTipDialogCancelClosure(Object[] state) {
        super(state);
    }
}
