/*
 * Holds the back-click body of CancelWhiteUserResultFragment$1. The listener builds this closure
 * in onClick and hands it to the double-click aspect, which runs it through run and the listener's
 * static handleClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelWhiteResultClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public CancelWhiteResultClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parameters}, this, patchRedirect, false, 50375);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] objects = this.state;
        // The cast order mirrors the state array built in CancelWhiteUserResultFragment$1.onClick:
        // listener, view, join point.
        CancelWhiteUserResultFragment$1.handleClick((CancelWhiteUserResultFragment$1) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
