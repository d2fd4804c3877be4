/*
 * Forwards a stored DiaryListFragment, its view model, a Bundle and a JoinPoint to
 * DiaryListFragment.dispatchSaveState, returning null unless a PatchProxy hook answers first.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around closure that runs a woven call body of {@link DiaryListFragment}.
 */
public class DiaryListFragmentCall2 extends org.aspectj.a.a.a {
    public DiaryListFragmentCall2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When isSupported is true, the proxy's result is returned and dispatchSaveState is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51065);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // state[2] is cast to android.os.Bundle; a null Bundle passes the cast and is forwarded as
        // null.
        com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListFragment.dispatchSaveState(
                (com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListFragment) state[
                        0],
                (com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment)
                        state[1],
                (android.os.Bundle) state[2],
                (org.aspectj.lang.JoinPoint) state[3]
        );
        // Null is returned after dispatchSaveState completes normally.
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
