/*
 * Replays FollowingListFragment.invokeStart with seven stored values: receiver,
 * FollowingListViewModel, three Strings in slots 2 to 4, an ILogParams in slot 5 and the JoinPoint
 * in slot 6. run returns null, or a supported PatchProxy.proxy result in place of the call.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowingListFragmentLoadClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowingListFragmentLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] vstate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vstate}, this, quickRedirect, false, 55178);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slots 2 to 5 have the same types, in the same order, as the parameters of
        // FollowingListViewModel.init.
        FollowingListFragment.invokeStart((FollowingListFragment) state[0], (FollowingListViewModel) state[1], (String) state[2], (String) state[3], (String) state[4], (ILogParams) state[5], (JoinPoint) state[6]);
        return null;
    }
}
