/*
 * Carries one intercepted click until AspectJ runs it. run passes the fragment in slot 0, the
 * clicked View in slot 1 and the join point in slot 2 to SettingFragment.handleContainerClick, and
 * returns null.
 */
package com.ss.android.homed.pm_message.setting;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body saved in its state array.
public class ViewClickAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewClickAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48854);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        SettingFragment.handleContainerClick((SettingFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
