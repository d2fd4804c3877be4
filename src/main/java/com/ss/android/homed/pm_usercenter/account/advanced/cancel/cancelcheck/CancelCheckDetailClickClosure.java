/*
 * Holds the click body of CancelCheckDetailFragment$1 so that an around aspect can choose whether
 * to run it; run reads the captured state and forwards it to that class's static handleClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelCheckDetailClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * AroundClosure stores the state array, and run reads it back by position.
     */
    public CancelCheckDetailClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parameters}, this, patchRedirect, false, 50323);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] objects = this.state;
        // Index 0 is the listener, 1 the clicked view and 2 the join point; any other order makes
        // these casts fail.
        CancelCheckDetailFragment$1.handleClick((CancelCheckDetailFragment$1) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
