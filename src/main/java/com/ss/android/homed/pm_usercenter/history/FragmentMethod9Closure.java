/*
 * Around-closure whose run passes the captured values at indexes 0 to 2 to
 * BrowsingHistoryFragment.clearHistoryAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentMethod9Closure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentMethod9Closure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55487);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Index 0 goes through uncast as an Object; indexes 1 and 2 must hold the view model and
        // the join point.
        BrowsingHistoryFragment.clearHistoryAroundBody(state[0], (BrowsingHistoryFragmentViewModel) state[1], (JoinPoint) state[2]);
        // Null is returned unless the redirector supplied a result.
        return null;
    }
}
