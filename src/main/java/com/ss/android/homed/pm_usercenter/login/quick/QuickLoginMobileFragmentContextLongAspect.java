/*
 * Replays one intercepted call to QuickLoginMobileFragment.sendAgreementLog from the array stored
 * in state at construction, unless a registered hot patch reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginMobileFragmentContextLongAspect extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public QuickLoginMobileFragmentContextLongAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 56198);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        // Unlike the other slots, state[2] is not cast but passed through org.aspectj.a.a.b.c
        // before it reaches sendAgreementLog. Slots 0, 1 and 3 are cast directly.
        QuickLoginMobileFragment.sendAgreementLog((QuickLoginMobileFragment)state[0], (QuickLoginMobileViewModel)state[1], org.aspectj.a.a.b.c(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
