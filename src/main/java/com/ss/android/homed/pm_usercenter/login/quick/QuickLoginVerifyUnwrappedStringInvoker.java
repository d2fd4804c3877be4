/*
 * Lets AspectJ around advice continue into QuickLoginVerifyFragment.submitBody, from a seven-slot
 * state array: the fragment, view model, three Strings, a long and the JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuickLoginVerifyUnwrappedStringInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickLoginVerifyUnwrappedStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch result is returned without calling submitBody.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56289);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The state array holds only objects, so slot 5 is a boxed value that
        // Conversions.longValue turns back into the primitive long that submitBody takes.
        QuickLoginVerifyFragment.submitBody((QuickLoginVerifyFragment) state[0], (QuickLoginVerifyViewModel) state[1], (String) state[2], (String) state[3], (String) state[4], Conversions.longValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
