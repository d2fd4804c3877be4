/*
 * Around-closure whose run forwards the captured fragment, view model and join point, at indexes 0
 * to 2, to BrowsingHistoryFragment.reloadAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentReloadClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentReloadClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55493);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The state array must hold the fragment, view model and join point in this order, or a
        // cast fails before reloadAroundBody runs.
        BrowsingHistoryFragment.reloadAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
