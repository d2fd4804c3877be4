/*
 * Around-closure whose run reads the target, PasswordLoginViewModel, Context and JoinPoint from
 * state slots 0 to 3 and passes them to PasswordLoginFragment$3.openPrivateAgreement.
 */
package com.ss.android.homed.pm_usercenter.login.password;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

public class PasswordLoginFragment3ContextAspect extends org.aspectj.runtime.internal.AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public PasswordLoginFragment3ContextAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArgs}, this, patchRedirect, false, 56082);
        // When the patch proxy supports this call, its result is returned as is; otherwise
        // openPrivateAgreement runs and run returns null whatever that call produced.
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        PasswordLoginFragment$3.openPrivateAgreement((PasswordLoginFragment$3) state[0], (PasswordLoginViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
