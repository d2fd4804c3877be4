/*
 * An AspectJ around-advice closure that resumes the advised refresh by passing the captured state
 * to FollowingListFragment.invokeRefresh. The PatchProxy check comes first; when it reports
 * isSupported, its result replaces the body.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowingListFragmentHook extends AroundClosure  {
    public static ChangeQuickRedirect quickRedirect;
    public FollowingListFragmentHook(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, quickRedirect, false, 55183);
        if(proxy.isSupported) {
            return proxy.result;
        }
        // The run argument is unused. The state must hold the fragment, view model and join point
        // at indexes 0, 1 and 2 for these casts to succeed.
        Object[] state = this.state;
        FollowingListFragment.invokeRefresh((FollowingListFragment) state[0], (FollowingListViewModel) state[1], (JoinPoint)state[2]);

        return null;
    }
}
