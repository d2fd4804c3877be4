/*
 * Closure that MenuDialog.onClick passes to the double-click aspect. When it runs, it reads the
 * constructor's state array as dialog, clicked view and join point, in that order. It then calls
 * MenuDialog.handleClick with them and returns null, because that method returns nothing.
 */
package com.ss.android.homed.pm_usercenter.author.menudialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MenuDialogClickInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MenuDialogClickInvoker(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51539);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        MenuDialog.handleClick((MenuDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
