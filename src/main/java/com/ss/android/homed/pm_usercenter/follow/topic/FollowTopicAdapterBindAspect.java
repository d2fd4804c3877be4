/*
 * An AspectJ around-closure whose run hands the five values captured at construction to
 * FollowTopicListFragment.followTopicModel. PatchProxy.proxy is consulted first, and when it
 * reports isSupported its result is returned instead of making that call.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowTopicAdapterBindAspect extends AroundClosure {
    public FollowTopicAdapterBindAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55294);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // run never reads its data argument. The constructor's array must hold the fragment, view
        // model, Context, TopicItem and JoinPoint in that order, or a cast here throws
        // ClassCastException.
        FollowTopicListFragment.followTopicModel((FollowTopicListFragment)state[0], (FollowTopicListViewModel)state[1],
                (Context)state[2], (FollowTopicModel.TopicItem)state[3], (JoinPoint)state[4]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
