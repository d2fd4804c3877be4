package com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.TopicActionListener;

public class FollowTopicViewHolderFactory {
    public static ChangeQuickRedirect redirector;

    /**
     * Here i is the view type and i2 the screen width. Only type 1 is built; any other type gives
     * null.
     */
    public static FollowTopicListViewHolder createViewHolder(int i, ViewGroup viewGroup, int i2, TopicActionListener topicActionListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), viewGroup, new Integer(i2), topicActionListener}, null, redirector, true, 55444);
        if (result.isSupported) {
            return (FollowTopicListViewHolder) result.result;
        } else if (i == 1) {
            return new FollowTopicListSimpleViewHolder(viewGroup, i2, topicActionListener);
        } else {
            return null;
        }
    }
}
