/*
 * AspectJ around-closure that holds a captured call's arguments as state. run replays them as
 * AccountSettingFragment$6$1.callUnbindPlatform unless PatchProxy supplies a result first.
 */
package com.ss.android.homed.pm_usercenter.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingFragment6FirstCallInvoker extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AccountSettingFragment6FirstCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50134);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Positional unpacking: 0 the AccountSettingFragment$6$1 instance, 1 the
        // AccountSettingFragmentViewModel, 2 a String, 3 the JoinPoint. The array must be packed
        // in exactly this order, or the casts fail.
        AccountSettingFragment$6$1.callUnbindPlatform((AccountSettingFragment$6$1) state[0], (AccountSettingFragmentViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
