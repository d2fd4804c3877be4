/*
 * Around-closure whose run forwards the fragment, view model, two Strings and JoinPoint held in
 * its state to FollowTopicListFragment.initModel. When PatchProxy.proxy reports isSupported, its
 * result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowTopicLoadAspect extends AroundClosure {
    public FollowTopicLoadAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55291);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // Slots 2 and 3 are both cast to String, so the casts cannot catch the two being swapped.
        FollowTopicListFragment.initModel((FollowTopicListFragment)state[0], (FollowTopicListViewModel)state[1],
                (String)state[2], (String)state[3], (JoinPoint)state[4]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
