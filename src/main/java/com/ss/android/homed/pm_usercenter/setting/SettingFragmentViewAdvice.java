/*
 * Resumes a captured SettingFragment click handler for around-advice. The constructor keeps the
 * arguments as closure state. run returns the PatchProxy result when it is supported, and
 * otherwise replays SettingFragment.handleClick_aroundBody6 and returns null.
 */
package com.ss.android.homed.pm_usercenter.setting;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingFragmentViewAdvice extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SettingFragmentViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 63984);
        if (result.isSupported) {
            return result.result;
        } else {
            Object[] state = this.state;
            // Three entries are read from the state: fragment, View, JoinPoint. run declares
            // Throwable, so anything the replayed handler throws reaches the caller.
            SettingFragment.handleClick_aroundBody6((SettingFragment) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
