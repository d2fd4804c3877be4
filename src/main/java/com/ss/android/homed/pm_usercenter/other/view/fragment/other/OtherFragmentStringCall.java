/*
 * AspectJ around-closure that calls openUrl on the OtherFragment in state slot 0 with the String
 * in slot 2.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentStringCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentStringCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The patch hook is consulted first; if it is supported, its result is returned in place
        // of null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62834);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slot 1 is skipped here; slot 2 must hold a String or null for the cast to pass.
        Object[] state = this.state;
        // Always returns null, and the args parameter is ignored.
        ((OtherFragment) state[0]).openUrl((String) state[2]);
        return null;
    }
}
