/*
 * Replays one intercepted call to QuickLoginMobileFragment.verifyCode with the fragment, view
 * model, two strings and join point kept in state.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginMobileFragmentTwoStringsAspect extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public QuickLoginMobileFragmentTwoStringsAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 56196);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        // The two strings are passed in slot order, 2 then 3. The args given to run are used only
        // for the patch check.
        QuickLoginMobileFragment.verifyCode((QuickLoginMobileFragment)state[0], (QuickLoginMobileViewModel)state[1], (String)state[2], (String)state[3], (JoinPoint)state[4]);
        return null;
    }
}
