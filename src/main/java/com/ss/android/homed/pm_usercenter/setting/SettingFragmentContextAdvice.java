/*
 * Wraps a SettingFragment join point so advice can proceed with it. The constructor saves the
 * arguments as closure state. If PatchProxy reports a supported result, run returns it; otherwise
 * run invokes SettingFragment.runAbout_aroundBody14 with that state and returns null.
 */
package com.ss.android.homed.pm_usercenter.setting;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingFragmentContextAdvice extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SettingFragmentContextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 63982);
        if (result.isSupported) {
            return result.result;
        } else {
            Object[] state = this.state;
            // The state is read by position: fragment, view model, Context, JoinPoint. The args
            // passed to run itself are only forwarded to the proxy.
            SettingFragment.runAbout_aroundBody14((SettingFragment) state[0], (SettingViewModel4Fragment) state[1], (Context) state[2], (JoinPoint) state[3]);
            return null;
        }
    }
}
