/*
 * Carries a CommonDialog click through ViewDoubleClickInterceptAspect's around advice. The state
 * array built by CommonDialog.onClick holds the dialog, the clicked view and the join point, and
 * run, called when the advice proceeds, passes them to CommonDialog.handleClick.
 */
package com.ss.android.homed.pm_usercenter.favorite.dialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonDialogClickClosure extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public CommonDialogClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objects}, this, patchRedirect, false, 53957);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Indices follow the array order built in CommonDialog.onClick; the values come from
        // state, not the objects argument, and null stands for the void click.
        CommonDialog.handleClick((CommonDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
