/*
 * AspectJ around-closure that calls showTip on the OtherFragment in state slot 0, with the value
 * in slot 3 after it passes through org.aspectj.a.a.b.a.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentUnboxedCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentUnboxedCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A supported patch hook returns its own result, and showTip is not called.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62835);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slot 3 is read as a plain Object, so it goes through that helper before showTip receives
        // it.
        Object[] state = this.state;
        ((OtherFragment) state[0]).showTip(org.aspectj.a.a.b.a(state[3]));
        return null;
    }
}
