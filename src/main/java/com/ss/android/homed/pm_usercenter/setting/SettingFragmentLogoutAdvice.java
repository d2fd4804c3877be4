/*
 * Lets around-advice proceed with a captured SettingFragment call. The constructor saves the
 * arguments as state. run returns a PatchProxy result when it is flagged supported; otherwise it
 * invokes SettingFragment.runCheckUpdate_aroundBody22 with the stored values and returns null.
 */
package com.ss.android.homed.pm_usercenter.setting;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingFragmentLogoutAdvice extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SettingFragmentLogoutAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 63987);
        if (result.isSupported) {
            return result.result;
        } else {
            Object[] state = this.state;
            // The layout is fragment, view model, Context, JoinPoint. A different order throws at
            // these casts before the call is made.
            SettingFragment.runCheckUpdate_aroundBody22((SettingFragment) state[0], (SettingViewModel4Fragment) state[1], (Context) state[2], (JoinPoint) state[3]);
            return null;
        }
    }
}
