/*
 * Around-closure that, when run, takes the fragment, view model, Bundle and join point from its
 * captured state at indexes 0 to 3 and passes them to BrowsingHistoryFragment.bundleAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentBundleClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentBundleClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55502);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // A value of the wrong type at any index fails its cast, so whoever builds this closure
        // must keep this order.
        BrowsingHistoryFragment.bundleAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
