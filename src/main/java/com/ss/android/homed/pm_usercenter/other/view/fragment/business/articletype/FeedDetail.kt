/*
 * A list of feeds that also carries the brand, shop and tag data parsed with them. Because it is a
 * List of Feed, callers can index and iterate it directly, and its elements are the feeds in
 * mFeedList.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.bean.FeedList

interface FeedDetail : List<Feed> {
    val brand: BrandInfo?
    val shop: AuthorDetail?
    val mFeedList: FeedList
    val tags: ItemList2?
}
