/*
 * Holds a captured six-argument SettingFragment call so that advice can resume it. The constructor
 * stores the arguments as state. run returns the PatchProxy result when it is supported, and
 * otherwise calls SettingFragment.runStartPage_aroundBody0 and returns null.
 */
package com.ss.android.homed.pm_usercenter.setting;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingFragmentInitAdvice extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SettingFragmentInitAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 63981);
        if (result.isSupported) {
            return result.result;
        } else {
            Object[] state = this.state;
            // Six entries are cast by position: fragment, view model, two Strings, Context,
            // JoinPoint. Swapping the two Strings would not fail the casts but would pass them in
            // the wrong roles.
            SettingFragment.runStartPage_aroundBody0((SettingFragment) state[0], (SettingViewModel4Fragment) state[1], (String) state[2], (String) state[3], (Context) state[4], (JoinPoint) state[5]);
            return null;
        }
    }
}
