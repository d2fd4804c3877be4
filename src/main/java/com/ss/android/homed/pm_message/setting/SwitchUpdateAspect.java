/*
 * Keeps one intercepted call to SettingFragment.setFirstNotifyType until AspectJ runs it. run
 * unpacks the fragment, view model, context, switch, id, checked flag and join point from state
 * slots 0 to 6, calls the method and returns null unless the redirect answers first.
 */
package com.ss.android.homed.pm_message.setting;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.uikit.view.SwitchView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ around-closure: runs the woven body saved in its state array.
public class SwitchUpdateAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SwitchUpdateAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the redirect says the call is supported, its result goes back to AspectJ unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48855);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // A wrong slot order would throw ClassCastException; slot 5 is a boxed boolean, which
        // Conversions.booleanValue unboxes.
        SettingFragment.setFirstNotifyType((SettingFragment) state[0], (SettingViewModel4Fragment) state[1], (Context) state[2],
                (SwitchView) state[3], (String) state[4], Conversions.booleanValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
