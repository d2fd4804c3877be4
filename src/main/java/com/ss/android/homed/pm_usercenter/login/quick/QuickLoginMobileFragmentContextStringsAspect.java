/*
 * Replays one intercepted call to QuickLoginMobileFragment.startViewModel. Its seven stored
 * arguments are the fragment, view model, context, three strings and the join point.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuickLoginMobileFragmentContextStringsAspect extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public QuickLoginMobileFragmentContextStringsAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 56190);
        if (result.isSupported) {
            return result.result;
        }

        Object[] state = this.state;
        // The three String slots 3 to 5 are cast in order, so swapping them in state would pass
        // them to the wrong parameters without any error.
        QuickLoginMobileFragment.startViewModel((QuickLoginMobileFragment)state[0], (QuickLoginMobileViewModel)state[1], (Context)state[2], (String)state[3], (String)state[4], (String)state[5], (JoinPoint)state[6]);
        return null;
    }
}
