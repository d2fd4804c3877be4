/*
 * Carries one click from MenuDialog.onClick through the click aspect, and when run unpacks the
 * captured dialog, view and join point and calls MenuDialog.handleClick.
 */
package com.ss.android.homed.pm_usercenter.space.article.menudialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MenuDialogClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MenuDialogClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64145);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // Indices must match the order in which MenuDialog.onClick builds the state array; the
        // args passed to run are not read, and the method always returns null.
        MenuDialog dialog = (MenuDialog)this.state[0];
        View view = (View)this.state[1];
        JoinPoint joinPoint = (JoinPoint)this.state[2];
        MenuDialog.handleClick(dialog, view, joinPoint);
        return null;
    }

}
