package com.ss.android.homed.pu_feed_card.feed.datahelper;

import com.ss.android.homed.pu_feed_card.bean.Feed;

/**
 * 数据封装
 */
public interface FeedDataSource {

    /**
     * 返回列表大小
     */
    int getItemCount();

    /**
     * 返回列表总数
     */
    int getTotalNumber();

    /**
     * 获取本条数据对应的布局类型
     */
    int getViewType(int position);

    /**
     * 获取数据项
     */
    <T> T getItem(int position);

    /**
     * 获取对应数据
     */
    Feed getFeed(int position);
}
