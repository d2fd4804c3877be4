/*
 * AspectJ around-closure whose run calls showErrorView on the OtherFragment in state slot 0 and
 * returns null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentSubmitGuideAckCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentSubmitGuideAckCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The patch hook goes first; a supported result is returned and showErrorView is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62833);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Only slot 0 is read; the args passed to run are not used.
        Object[] state = this.state;
        ((OtherFragment) state[0]).showErrorView();
        return null;
    }
}
