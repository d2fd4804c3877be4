/*
 * AspectJ around-closure that replays a three-slot call as the static
 * AccountSettingFragment.callChangePasswordClick, unless PatchProxy reports a supported result
 * first.
 */
package com.ss.android.homed.pm_usercenter.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingFragmentBCallInvoker extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AccountSettingFragmentBCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50165);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slots: 0 the AccountSettingFragment, 1 the AccountSettingFragmentViewModel, 2 the
        // JoinPoint. Unlike the four-slot invokers, no String argument is carried.
        AccountSettingFragment.callChangePasswordClick((AccountSettingFragment) state[0], (AccountSettingFragmentViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
