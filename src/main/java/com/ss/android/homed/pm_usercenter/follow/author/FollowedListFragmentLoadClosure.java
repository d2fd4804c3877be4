/*
 * Around-closure that calls FollowedListFragment.doStart with the receiver, FollowedListViewModel,
 * three String values from slots 2 to 4 and the JoinPoint from slot 5. It returns null, or the
 * proxy's result when PatchProxy.proxy reports support.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowedListFragmentLoadClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowedListFragmentLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] vstate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vstate}, this, quickRedirect, false, 55112);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The three Strings are passed in stored order, so a state array with two of them swapped
        // would swap the arguments without any error.
        FollowedListFragment.doStart((FollowedListFragment) state[0], (FollowedListViewModel) state[1], (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
