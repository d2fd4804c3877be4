/*
 * Replays one intercepted call to QuickLoginMobileFragment.preCheckMobileAgreed by unpacking the
 * five-slot state array that AroundClosure keeps from the constructor.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginMobileFragmentStringLongAspect extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public QuickLoginMobileFragmentStringLongAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 56197);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        // The layout matches the preCheckMobile closure: a string in slot 2, slot 3 passed through
        // org.aspectj.a.a.b.c, and the join point last.
        QuickLoginMobileFragment.preCheckMobileAgreed((QuickLoginMobileFragment)state[0], (QuickLoginMobileViewModel)state[1], (String)state[2], org.aspectj.a.a.b.c(state[3]), (JoinPoint)state[4]);
        return null;
    }
}
