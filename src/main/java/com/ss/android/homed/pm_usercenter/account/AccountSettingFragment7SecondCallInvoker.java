/*
 * AspectJ around-closure that replays a stored five-argument call as
 * AccountSettingFragment$7$2.callNotifyConfirmCenterDialog. If PatchProxy reports a supported
 * result, that result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingFragment7SecondCallInvoker extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public AccountSettingFragment7SecondCallInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50148);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // State order: 0 the AccountSettingFragment$7$2 instance, 1 the
        // AccountSettingFragmentViewModel, 2 a String, 3 an unchecked Map, 4 the JoinPoint. The
        // Map's entries are not checked here.
        AccountSettingFragment$7$2.callNotifyConfirmCenterDialog((AccountSettingFragment$7$2) state[0], (AccountSettingFragmentViewModel) state[1], (String) state[2], (Map) state[3], (JoinPoint) state[4]);
        return null;
    }
}
