/*
 * AspectJ around-closure that, when run, calls onCoverClick on the OtherFragment stored in state
 * slot 0; the run arguments play no part.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentFollowCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The state array is kept by AroundClosure and read back in run.
     */
    public OtherFragmentFollowCall(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A supported patch hook short-circuits the call, and its result is returned instead of
        // null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 62830);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        ((OtherFragment) state[0]).onCoverClick();
        return null;
    }
}
