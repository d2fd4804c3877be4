/*
 * Around-closure that runs FollowTopicListFragment.refreshModel on the fragment and view model
 * captured in its state, passing the JoinPoint along. PatchProxy.proxy can answer first.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowTopicRefreshAspect extends AroundClosure {
    public FollowTopicRefreshAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55292);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // The data argument of run is ignored. The values come solely from the array given to the
        // constructor.
        FollowTopicListFragment.refreshModel((FollowTopicListFragment)state[0], (FollowTopicListViewModel)state[1], (JoinPoint)state[2]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
