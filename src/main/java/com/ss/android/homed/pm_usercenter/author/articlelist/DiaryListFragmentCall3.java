/*
 * Calls DiaryListFragment.dispatchRefreshState with only the stored fragment, view model and
 * JoinPoint, after a PatchProxy check that can return a result instead.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around closure that runs a woven call body of {@link DiaryListFragment}.
 */
public class DiaryListFragmentCall3 extends org.aspectj.a.a.a {
    public DiaryListFragmentCall3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The constant 51066 and the false flag go to PatchProxy.proxy unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51066);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // Three slots are cast in order; a wrong type in any of them throws ClassCastException
        // before dispatchRefreshState runs.
        com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListFragment.dispatchRefreshState(
                (com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListFragment) state[
                        0],
                (com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment)
                        state[1],
                (org.aspectj.lang.JoinPoint) state[2]
        );
        // Run ignores any outcome of dispatchRefreshState and yields null.
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
