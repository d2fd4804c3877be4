/*
 * Calls PasswordLoginFragment.showTipQQ with the fragment, view model, a String and the JoinPoint
 * stored in the closure's state, unless PatchProxy answers first.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转调 PasswordLoginFragment 中被织入的方法体
public class PasswordFragmentDCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PasswordFragmentDCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56096);
        if (result.isSupported) {
            return result.result;
        }
        // Only the state captured at construction reaches showTipQQ; the args given to run go to
        // PatchProxy alone.
        Object[] state = this.state;
        PasswordLoginFragment.showTipQQ((PasswordLoginFragment) state[0], (PasswordLoginViewModel) state[1],
                (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
