/*
 * Around-closure that takes the target, View and JoinPoint from its three state slots and passes
 * them to PasswordLoginFragment$2.handleClick.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

public class PasswordLoginFragment2ViewAspect extends org.aspectj.runtime.internal.AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public PasswordLoginFragment2ViewAspect(Object[] state) {
        super(state);
    }

    /**
     * Declared to throw Throwable, so whatever handleClick throws leaves run unchanged.
     */
    @Override
    public Object run(Object[] objArgs) throws Throwable {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArgs}, this, patchRedirect, false, 56077);
        // A supported patch result short-circuits the call.
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        PasswordLoginFragment$2.handleClick((PasswordLoginFragment$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
