/*
 * AspectJ around-closure that passes the Fragment in state slot 2 to onFragmentChanged on the
 * OtherViewModel4Fragment in slot 1.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentFragmentCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentFragmentCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The patch hook runs first; if it reports isSupported, its result is returned unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62840);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Both casts depend on the state layout; a wrong type in slot 1 or slot 2 throws
        // ClassCastException.
        Object[] state = this.state;
        ((OtherViewModel4Fragment) state[1]).onFragmentChanged((Fragment) state[2]);
        return null;
    }
}
