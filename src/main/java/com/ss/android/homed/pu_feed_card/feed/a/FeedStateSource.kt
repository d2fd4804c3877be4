/*
 * Read-only access to shared feed state: the current feed card, possibly null.
 */
package com.ss.android.homed.pu_feed_card.feed.a

import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedActionInfo

interface FeedStateSource {
    fun getFeedCard(): FeedActionInfo?
}
