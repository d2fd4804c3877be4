/*
 * Adapts a Feed to FeedAdProvider by forwarding to the feed's ad bean on every call, so nothing is
 * cached.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl

import com.ss.android.homed.pi_basemodel.ad.IFeedAdBean
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedAdProvider

class FeedAdDataHelper(private val mFeed: Feed) : FeedAdProvider<Feed> {

    override fun getFeedAdBean(): IFeedAdBean? {
        return mFeed.getFeedADBean()
    }
}
