/*
 * Carries a FavorDetailMoreDialog click through ViewDoubleClickInterceptAspect's around advice.
 * When the advice proceeds, run unpacks the dialog, view and join point stored by
 * FavorDetailMoreDialog.onClick and calls FavorDetailMoreDialog.handleClick.
 */
package com.ss.android.homed.pm_usercenter.favorite.dialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorDetailMoreDialogClickClosure extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public FavorDetailMoreDialogClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objects}, this, patchRedirect, false, 53964);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Indices match the array order built in onClick; the values come from state rather than
        // the objects argument, and null is returned for the void click handler.
        FavorDetailMoreDialog.handleClick((FavorDetailMoreDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
