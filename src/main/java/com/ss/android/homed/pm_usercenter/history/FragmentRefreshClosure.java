/*
 * Around-closure whose run forwards the captured fragment, view model and join point, at indexes 0
 * to 2, to BrowsingHistoryFragment.refreshAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentRefreshClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentRefreshClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The args given to run are only used for this redirector check; the call below reads the
        // captured state.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55492);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        BrowsingHistoryFragment.refreshAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (JoinPoint) state[2]);
        // Null is returned unless the redirector supplied a result.
        return null;
    }
}
