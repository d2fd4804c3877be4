/*
 * Replays FollowedListFragment.doErrRefresh for an around advice, reading receiver,
 * FollowedListViewModel and JoinPoint from state slots 0 to 2. run returns null unless
 * PatchProxy.proxy returns a supported result first.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowedListFragmentSimpleClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowedListFragmentSimpleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] vstate) {
        // A supported proxy result ends run before the state is read, so doErrRefresh is not
        // called in that case.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vstate}, this, quickRedirect, false, 55116);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        FollowedListFragment.doErrRefresh((FollowedListFragment) state[0], (FollowedListViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
