/*
 * Lets an AspectJ around-advice resume a captured click call. The constructor stores the call's
 * arguments as the closure state. run returns the PatchProxy result when one is supplied, and
 * otherwise replays DebugEntryClickListener.openProjectRoute_aroundBody0 and returns null.
 */
package com.ss.android.homed.pm_usercenter.setting;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingFragment5ClickAdvice extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SettingFragment5ClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 63977);
        if (result.isSupported) {
            return result.result;
        } else {
            Object[] state = this.state;
            // The state must hold the listener, the View and the JoinPoint in that order, or the
            // casts throw. The args given to run only go to the proxy.
            DebugEntryClickListener.openProjectRoute_aroundBody0((DebugEntryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
