/*
 * Around-closure whose run passes the captured values at indexes 0 to 2 to
 * BrowsingHistoryFragment.loadMoreAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentMethod8Closure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentMethod8Closure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55483);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Index 0 is passed as a plain Object with no cast, while the view model at index 1 and
        // the join point at index 2 are cast.
        BrowsingHistoryFragment.loadMoreAroundBody(state[0], (BrowsingHistoryFragmentViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
