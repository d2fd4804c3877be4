/*
 * AspectJ around-closure for a six-slot call. run unpacks the stored state and invokes the static
 * AccountSettingFragment.callStart, with an Android Context and two Strings between the view model
 * and the JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.account;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingFragmentContextCallInvoker extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AccountSettingFragmentContextCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50161);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slots: 0 the AccountSettingFragment, 1 the AccountSettingFragmentViewModel, 2 the
        // Context, 3 and 4 the two Strings in that order, 5 the JoinPoint; swapping slots 3 and 4
        // would pass wrong values without any error.
        AccountSettingFragment.callStart((AccountSettingFragment) state[0], (AccountSettingFragmentViewModel) state[1], (Context) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
