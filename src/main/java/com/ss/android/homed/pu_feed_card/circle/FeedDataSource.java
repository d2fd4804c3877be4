/*
 * Gives position-based read access to a feed list: item count, typed item, view type and the Feed
 * at a position.
 */
package com.ss.android.homed.pu_feed_card.circle;

import com.ss.android.homed.pu_feed_card.bean.Feed;

public interface FeedDataSource {
    int getCount();

    <T> T getItem(int position);

    int getItemViewType(int position);

    Feed getFeed(int position);
}
