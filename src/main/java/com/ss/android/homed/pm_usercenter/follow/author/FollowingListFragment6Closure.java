/*
 * Around-closure that replays FollowingListFragment$6.invokeNext with the receiver,
 * FollowingListViewModel and JoinPoint kept in state slots 0 to 2. It returns null, or the proxy's
 * result when PatchProxy.proxy reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowingListFragment6Closure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowingListFragment6Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 55173);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // run ignores its argument for dispatch and reads the array given to the constructor; the
        // argument only feeds the proxy.
        Object[] stateClone = this.state;
        FollowingListFragment$6.invokeNext((FollowingListFragment$6) stateClone[0], (FollowingListViewModel) stateClone[1], (JoinPoint) stateClone[2]);
        return null;
    }
}
