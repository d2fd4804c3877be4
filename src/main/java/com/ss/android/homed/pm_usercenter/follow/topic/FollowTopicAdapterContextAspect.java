/*
 * Around-closure that forwards its captured state to FollowTopicListFragment.selectTopicModel.
 * PatchProxy.proxy is asked first, and when it answers isSupported its result replaces the call.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowTopicAdapterContextAspect extends AroundClosure {
    public FollowTopicAdapterContextAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55293);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // state comes from the Object[] given to the constructor, not from run's data. Indices 0
        // to 4 must be fragment, view model, Context, TopicItem and JoinPoint, and a shorter array
        // throws ArrayIndexOutOfBoundsException.
        FollowTopicListFragment.selectTopicModel((FollowTopicListFragment)state[0], (FollowTopicListViewModel)state[1],
                (Context)state[2], (FollowTopicModel.TopicItem)state[3], (JoinPoint)state[4]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
