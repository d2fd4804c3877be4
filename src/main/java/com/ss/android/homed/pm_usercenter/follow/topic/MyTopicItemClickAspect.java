/*
 * Around-closure that forwards the captured fragment, view model, Context,
 * TopicListProvider.TopicItemData and JoinPoint to MyTopicListFragment.adviseTopicClick. When
 * PatchProxy.proxy is supported, its result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.topic.source.TopicListProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyTopicItemClickAspect extends AroundClosure {
    public MyTopicItemClickAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55372);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // Slot 3 must be a TopicItemData, the same type MyTopicListViewModel.openTopic takes. run
        // returns null whatever adviseTopicClick does.
        MyTopicListFragment.adviseTopicClick((MyTopicListFragment)state[0], (MyTopicListViewModel)state[1], (Context)state[2],
                (TopicListProvider.TopicItemData)state[3], (JoinPoint)state[4]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
