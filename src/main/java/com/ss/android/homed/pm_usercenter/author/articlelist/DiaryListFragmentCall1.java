/*
 * Runs the static DiaryListFragment.dispatchBindData with a stored fragment, view model,
 * DataCallback and JoinPoint, using fully qualified type names, unless PatchProxy supplies the
 * result first.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around closure that runs a woven call body of {@link DiaryListFragment}.
 */
public class DiaryListFragmentCall1 extends org.aspectj.a.a.a {
    public DiaryListFragmentCall1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only this call receives args; dispatchBindData takes all four of its values from state.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51064);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // Worked case: a state of {fragment, viewModel, callback, joinPoint} becomes
        // dispatchBindData(fragment, viewModel, callback, joinPoint), then run returns null.
        com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListFragment.dispatchBindData(
                (com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListFragment) state[
                        0],
                (com.ss.android.homed.pm_usercenter.author.articlelist.DiaryListViewModel4Fragment)
                        state[1],
                (com.ss.android.homed.pi_basemodel.callback.DataCallback) state[2],
                (org.aspectj.lang.JoinPoint) state[3]
        );
        return null;
    }

    /**
     * This class only reads this field, handing it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;
}
