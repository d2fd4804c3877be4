/*
 * Replays one intercepted call to QuickLoginMobileFragment.sendDouyinTipLog. state uses the same
 * four-slot layout as the sendQqTipLog closure.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginMobileFragmentStringAspect2 extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public QuickLoginMobileFragmentStringAspect2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 56193);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        // Once the patch check declines, run returns null, as the replayed call yields no value to
        // pass back.
        QuickLoginMobileFragment.sendDouyinTipLog((QuickLoginMobileFragment)state[0], (QuickLoginMobileViewModel)state[1], (String)state[2], (JoinPoint)state[3]);
        return null;
    }
}
