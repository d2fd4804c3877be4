/*
 * Holds one intercepted call until AspectJ proceeds through it. The fragment, its view model, a
 * context and the join point are cast out of state slots 0 to 3 and passed to
 * SettingFragment.checkNotification, and null is returned.
 */
package com.ss.android.homed.pm_message.setting;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body saved in its state array.
public class NotificationCheckAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NotificationCheckAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the static redirect reports the call as supported, its result is returned and
        // checkNotification never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48852);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        SettingFragment.checkNotification((SettingFragment) state[0], (SettingViewModel4Fragment) state[1], (Context) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
