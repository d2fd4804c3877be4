/*
 * Carries onClick's arguments for the around advice and, when run, calls
 * LoginEditText.onClick_aroundBody0 with them.
 */
package com.ss.android.homed.pm_usercenter.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginEditTextClickClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public LoginEditTextClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{objs}, this, quickRedirect, false, 64302);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // state holds the array given to the constructor: the LoginEditText, the clicked View and
        // the JoinPoint, in that order.
        Object[] state = this.state;

        LoginEditText.onClick_aroundBody0((LoginEditText) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null because the click body returns nothing.
        return null;
    }
}
