/*
 * AspectJ around-closure whose run calls onLoggedIn on the OtherFragment in state slot 0 and
 * returns null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentLoginStateChangedCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentLoginStateChangedCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // When the patch hook is supported, its result is returned and onLoggedIn does not run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62841);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Only slot 0 is used; the run arguments are ignored.
        Object[] state = this.state;
        ((OtherFragment) state[0]).onLoggedIn();
        return null;
    }
}
