/*
 * Around-closure that calls FollowTopicListFragment.bindModel with the captured fragment, view
 * model, DataCallback and JoinPoint. When PatchProxy.proxy reports isSupported, it supplies the
 * result instead.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowTopicModelAspect extends AroundClosure {
    public FollowTopicModelAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55297);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // DataCallback is cast as a raw type, so its type argument is not checked here. A mismatch
        // would only surface where the callback's data is used.
        FollowTopicListFragment.bindModel((FollowTopicListFragment)state[0], (FollowTopicListViewModel)state[1],
                (DataCallback)state[2], (JoinPoint)state[3]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
