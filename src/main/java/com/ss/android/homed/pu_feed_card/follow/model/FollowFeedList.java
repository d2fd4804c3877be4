/*
 * Read-only access to a built card list by position; FollowFeedAdapter implements it.
 */
package com.ss.android.homed.pu_feed_card.follow.model;

import com.ss.android.homed.pu_feed_card.bean.Feed;

public interface FollowFeedList {
    Feed getFeed(int position);
    int getCount();
    <T> T getItem(int position);
    int getItemType(int position);
}
