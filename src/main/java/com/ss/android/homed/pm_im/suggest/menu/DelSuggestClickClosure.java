/*
 * Wraps the delete dialog's click as an around closure for ViewDoubleClickInterceptAspect.
 */
package com.ss.android.homed.pm_im.suggest.menu;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DelSuggestClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public DelSuggestClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 48254);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // state is the array built in MenuDelSuggestDialog.onClick: dialog, clicked view and join
        // point, in that order. When a patch is supported, its result is returned instead.
        Object[] state = this.state;
        MenuDelSuggestDialog.onConfirmClick((MenuDelSuggestDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
