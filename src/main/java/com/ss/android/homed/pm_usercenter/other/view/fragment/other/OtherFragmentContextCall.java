/*
 * AspectJ around-closure whose run calls onPageDestroyed on the OtherFragment held in state slot 0
 * and returns null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentContextCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentContextCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // When the patch hook reports isSupported, its result is returned and onPageDestroyed is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62827);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Only slot 0 is read; the run arguments are not forwarded.
        Object[] state = this.state;
        ((OtherFragment) state[0]).onPageDestroyed();
        return null;
    }
}
