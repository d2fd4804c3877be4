/*
 * Calls PasswordLoginFragment.handleClick with the fragment, the View and the JoinPoint held in
 * the closure's state, unless PatchProxy answers the call first.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转调 PasswordLoginFragment 中被织入的点击处理
public class PasswordFragmentViewCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PasswordFragmentViewCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56097);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Three slots here: fragment, View, JoinPoint; no view model is passed, so the JoinPoint
        // is at index 2.
        PasswordLoginFragment.handleClick((PasswordLoginFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
