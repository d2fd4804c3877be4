/*
 * Gives the ad bean tied to a feed item, or null.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper

import com.ss.android.homed.pi_basemodel.ad.IFeedAdBean

/**
 * Feed 广告关联对象
 */
interface FeedAdProvider<D> {

    fun getFeedAdBean(): IFeedAdBean?
}
