/*
 * Around-closure whose run forwards the captured fragment, View and join point, at indexes 0 to 2,
 * to BrowsingHistoryFragment.viewAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentViewClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentViewClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55503);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Unlike the other fragment closures here, index 1 holds a View rather than the view
        // model.
        BrowsingHistoryFragment.viewAroundBody((BrowsingHistoryFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        // Null is returned unless the redirector supplied a result.
        return null;
    }
}
