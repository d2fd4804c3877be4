/*
 * Around-closure run by AspectJ that unpacks four captured values and calls
 * FollowTopicListFragment.handleActionsModel with them. A PatchProxy.proxy check comes first and
 * can return early with the proxy's result.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowTopicAlbumsAspect extends AroundClosure {
    public FollowTopicAlbumsAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55295);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // Index 2 must be an AppInfoProvider array, not a single provider, or the cast fails. A
        // null in that slot passes through the cast as null.
        FollowTopicListFragment.handleActionsModel((FollowTopicListFragment)state[0], (FollowTopicListViewModel)state[1],
                (AppInfoProvider[])state[2], (JoinPoint)state[3]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
