/*
 * Maps a row's view type to the holder class that draws it, passing along the screen width and the
 * action listener.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.TopicActionListener;

public class FollowTopicViewHolderFactory {
    public static ChangeQuickRedirect redirector;

    /**
     * Only view type 1 is built; any other type gives null.
     */
    public static FollowTopicListViewHolder createViewHolder(int viewType, ViewGroup viewGroup, int screenWidth, TopicActionListener topicActionListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewType), viewGroup, new Integer(screenWidth), topicActionListener}, null, redirector, true, 55444);
        if (result.isSupported) {
            return (FollowTopicListViewHolder) result.result;
        } else if (viewType == 1) {
            // Type 1 is the only type FollowTopicModel assigns to rows.
            return new FollowTopicListSimpleViewHolder(viewGroup, screenWidth, topicActionListener);
        } else {
            return null;
        }
    }
}
