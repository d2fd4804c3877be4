/*
 * Runs the deferred click body of CancelCheckFragment$1 when the double-click aspect proceeds. The
 * listener's onClick packs its state into this closure, and run unpacks that state and calls the
 * listener's static handleClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelCheckClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Expects state to hold the listener, the view and the join point, in that order.
     */
    public CancelCheckClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // A supported patch result replaces the whole body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parameters}, this, patchRedirect, false, 50331);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] objects = this.state;
        CancelCheckFragment$1.handleClick((CancelCheckFragment$1) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
