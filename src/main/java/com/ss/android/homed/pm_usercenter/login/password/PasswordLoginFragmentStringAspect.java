/*
 * Around-closure whose run passes the target, PasswordLoginViewModel, a String and the JoinPoint,
 * from state slots 0 to 3, to PasswordLoginFragment.sendAccountTip.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

public class PasswordLoginFragmentStringAspect extends org.aspectj.runtime.internal.AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public PasswordLoginFragmentStringAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArgs}, this, patchRedirect, false, 56094);
        // A supported patch result is returned and sendAccountTip is skipped; otherwise run
        // returns null after the call.
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        PasswordLoginFragment.sendAccountTip((PasswordLoginFragment) state[0], (PasswordLoginViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
