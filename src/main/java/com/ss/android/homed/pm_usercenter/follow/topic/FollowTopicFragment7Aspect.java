/*
 * Around-closure that passes its three captured values to FollowTopicListFragment$7.onScrollEnd.
 * PatchProxy.proxy is checked first, so a supported proxy result short-circuits the call.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowTopicFragment7Aspect extends AroundClosure {
    public FollowTopicFragment7Aspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55287);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // Slot 0 is a FollowTopicListFragment$7 instance, not the fragment itself as in the other
        // follow-topic closures.
        FollowTopicListFragment$7.onScrollEnd((FollowTopicListFragment$7)state[0], (FollowTopicListViewModel)state[1], (JoinPoint)state[2]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
