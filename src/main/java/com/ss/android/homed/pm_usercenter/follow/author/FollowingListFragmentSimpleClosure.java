/*
 * Around-closure that replays FollowingListFragment.invokeErrRefresh with receiver,
 * FollowingListViewModel and JoinPoint from state slots 0 to 2. It returns null unless
 * PatchProxy.proxy first reports a supported result.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowingListFragmentSimpleClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowingListFragmentSimpleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] vstate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vstate}, this, quickRedirect, false, 55182);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // No slot is type-checked before this line, so a wrong type in any slot surfaces as
        // ClassCastException at this call.
        FollowingListFragment.invokeErrRefresh((FollowingListFragment) state[0], (FollowingListViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
