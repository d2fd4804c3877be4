/*
 * AspectJ around-closure whose run calls finishGuide on the OtherViewModel4Fragment in state slot
 * 1, then returns null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentFollowingListCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OtherFragmentFollowingListCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A supported patch hook returns its own result, and finishGuide is not called.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62831);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slot 1 is assumed to hold the view model; slot 0 is left unread here.
        Object[] state = this.state;
        ((OtherViewModel4Fragment) state[1]).finishGuide();
        return null;
    }
}
