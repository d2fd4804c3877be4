/*
 * Maps a view type to a topic row holder: 1 gives TopicListViewHolder, 2 gives
 * TaskTopicListViewHolder, and any other value returns null, which callers must handle. When
 * PatchProxy reports the call as supported, its result is cast and returned instead.
 */
package com.ss.android.homed.pu_feed_card.topic.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.topic.adapter.TopicListCallback;

/**
 * 话题列表类型创建类
 */
public class TopicViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static TopicBaseListViewHolder create(int viewType, ViewGroup parent, int position, TopicListCallback clickListener) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { new Integer(viewType), parent, new Integer(position), clickListener }, null, changeQuickRedirect, true, 68713);
        if (proxy.isSupported) {
            return (TopicBaseListViewHolder) proxy.result;
        }

        // Stays null for unknown types. For example, viewType 3 matches neither branch, so create
        // returns null.
        TopicBaseListViewHolder viewHolder = null;
        if (viewType == 1) {
            viewHolder = new TopicListViewHolder(parent, position, clickListener);
        } else if (viewType == 2) {
            viewHolder = new TaskTopicListViewHolder(parent, position, clickListener);
        }

        return viewHolder;
    }

}
