/*
 * Around-closure whose run forwards the captured fragment, view model, Context, two strings and
 * join point, at indexes 0 to 5, to BrowsingHistoryFragment.loadAroundBody.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentLoadClosure extends AroundClosure {
    public static ChangeQuickRedirect redirector;

    public FragmentLoadClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, redirector, false, 55491);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The two strings at indexes 3 and 4 are passed in stored order, so swapping them when
        // packing the state swaps the arguments.
        BrowsingHistoryFragment.loadAroundBody((BrowsingHistoryFragment) state[0], (BrowsingHistoryFragmentViewModel) state[1], (Context) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
