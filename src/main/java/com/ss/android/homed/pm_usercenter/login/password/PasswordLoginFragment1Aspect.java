/*
 * Around-closure whose run forwards the state array from its constructor to
 * PasswordLoginFragment$1.requestMerchantsOnRefresh. It expects the target in slot 0, the
 * PasswordLoginViewModel in slot 1 and the JoinPoint in slot 2, and a different order fails the
 * casts.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

public class PasswordLoginFragment1Aspect extends org.aspectj.runtime.internal.AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public PasswordLoginFragment1Aspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArgs}, this, patchRedirect, false, 56069);
        // A supported patch result is returned in place of the forwarded call.
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        PasswordLoginFragment$1.requestMerchantsOnRefresh((PasswordLoginFragment$1) state[0], (PasswordLoginViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
