/*
 * Replays FollowingListFragment.invokeHandleAction: state slots 0 to 3 hold receiver,
 * FollowingListViewModel, an AppInfoProvider array and the JoinPoint. run forwards them and
 * returns null unless PatchProxy.proxy supplies a supported result.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowingListFragmentBindClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowingListFragmentBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] vstate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vstate}, this, quickRedirect, false, 55180);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 has the same array type that FollowingListViewModel.onFollowActions iterates
        // over.
        FollowingListFragment.invokeHandleAction((FollowingListFragment) state[0], (FollowingListViewModel) state[1], (AppInfoProvider[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
