/*
 * AspectJ around-closure whose run calls showGuideDetail on the OtherViewModel4Fragment in state
 * slot 1 with the Activity in slot 2.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentUrlClickCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentUrlClickCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // If the patch hook reports isSupported, its result is returned in place of null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62836);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The casts rely on slot 1 being the view model and slot 2 an Activity.
        Object[] state = this.state;
        ((OtherViewModel4Fragment) state[1]).showGuideDetail((Activity) state[2]);
        return null;
    }
}
