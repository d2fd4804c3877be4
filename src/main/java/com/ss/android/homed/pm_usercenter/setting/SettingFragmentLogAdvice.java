/*
 * Around-advice closure for a SettingFragment call that carries log parameters. The constructor
 * keeps the arguments as closure state. run either returns a result supplied through PatchProxy,
 * or calls SettingFragment.runSetCommonMsg_aroundBody26 with the unpacked state and returns null.
 */
package com.ss.android.homed.pm_usercenter.setting;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingFragmentLogAdvice extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SettingFragmentLogAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 63983);
        if (result.isSupported) {
            return result.result;
        } else {
            Object[] state = this.state;
            // The state needs five entries: fragment, view model, Context, ILogParams, JoinPoint.
            // Only the stored state feeds this call; run's args go to the proxy alone.
            SettingFragment.runSetCommonMsg_aroundBody26((SettingFragment) state[0], (SettingViewModel4Fragment) state[1], (Context) state[2], (ILogParams) state[3], (JoinPoint) state[4]);
            return null;
        }
    }
}
