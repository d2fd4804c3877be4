/*
 * Holds one favorites content result as two independent fields, a feed list and a goods list, each
 * set and read through plain accessors with no checks.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.bean;

import com.ss.android.homed.pu_feed_card.bean.FeedList;

public class FavorContent {
    private FeedList feed;
    private FavorGoodsList goodsList;

    public FeedList getFeed() {
        return feed;
    }

    public void setFeed(FeedList feed) {
        this.feed = feed;
    }

    public FavorGoodsList getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(FavorGoodsList goodsList) {
        this.goodsList = goodsList;
    }
}
