/*
 * Around-closure for FollowingListFragment.invokeBindData, carrying receiver,
 * FollowingListViewModel, a DataCallback and the JoinPoint in state slots 0 to 3. run replays the
 * call and returns null, or returns a supported PatchProxy.proxy result instead.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowingListFragmentListenerClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowingListFragmentListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] vstate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vstate}, this, quickRedirect, false, 55181);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The DataCallback is cast raw, so its type argument is not checked at this point.
        FollowingListFragment.invokeBindData((FollowingListFragment) state[0], (FollowingListViewModel) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
