/*
 * Replays one intercepted call to QuickLoginMobileFragment$2.agreementPrivate from the four
 * arguments stored in state when the closure was built.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginMobileFragment2ContextAspect extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public QuickLoginMobileFragment2ContextAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 56179);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        // Each slot is cast to a fixed type, so a state array laid out differently fails here with
        // a ClassCastException. Null is returned because the replayed call yields nothing to pass
        // on.
        QuickLoginMobileFragment$2.agreementPrivate((QuickLoginMobileFragment$2)state[0], (QuickLoginMobileViewModel)state[1], (Context)state[2], (JoinPoint)state[3]);
        return null;
    }
}
