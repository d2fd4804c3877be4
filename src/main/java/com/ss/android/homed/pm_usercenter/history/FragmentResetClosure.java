/*
 * Around-closure whose run forwards the captured fragment, view model and join point, at indexes 0
 * to 2, to BrowsingHistoryFragment.resetAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentResetClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentResetClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // When the redirector reports the call as supported, its result is returned and
        // resetAroundBody is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55494);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        BrowsingHistoryFragment.resetAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (JoinPoint) state[2]);
        // Otherwise the closure always yields null.
        return null;
    }
}
