/*
 * Holds one pending call to SettingFragment.startPage. run casts the fragment, its view model, two
 * strings and the join point out of slots 0 to 4, invokes startPage and returns null, unless the
 * redirect handles the call first.
 */
package com.ss.android.homed.pm_message.setting;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body saved in its state array.
public class TrackSourceAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrackSourceAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If the redirect reports the call as supported, its result is returned and startPage is
        // not called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48848);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        SettingFragment.startPage((SettingFragment) state[0], (SettingViewModel4Fragment) state[1], (String) state[2],
                (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
