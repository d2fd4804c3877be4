/*
 * Around-closure that calls PasswordLoginFragment.startLogin with seven state slots: the target,
 * the PasswordLoginViewModel, the Context, three Strings in slots 3 to 5, and the JoinPoint last.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

public class PasswordLoginFragmentLoginAspect extends org.aspectj.runtime.internal.AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public PasswordLoginFragmentLoginAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArgs}, this, patchRedirect, false, 56092);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The three String slots are passed by position, so swapping them in the state array swaps
        // startLogin's arguments without any cast failing.
        PasswordLoginFragment.startLogin((PasswordLoginFragment) state[0], (PasswordLoginViewModel) state[1], (Context) state[2], (String) state[3], (String) state[4], (String) state[5], (JoinPoint) state[6]);
        return null;
    }
}
