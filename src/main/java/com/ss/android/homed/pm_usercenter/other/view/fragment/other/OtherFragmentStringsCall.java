/*
 * AspectJ around-closure that calls openSchema on the OtherFragment in state slot 0 with three
 * Strings taken from slots 2, 3 and 4, in that order.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentStringsCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentStringsCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // If the patch hook is supported, its result is returned and openSchema is not called.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62829);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Swapping any of slots 2 to 4 would pass the strings in the wrong order without any cast
        // error.
        Object[] state = this.state;
        ((OtherFragment) state[0]).openSchema((String) state[2], (String) state[3], (String) state[4]);
        return null;
    }
}
