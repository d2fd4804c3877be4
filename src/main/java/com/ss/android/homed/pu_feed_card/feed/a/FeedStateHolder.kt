/*
 * Holds state and data shared across components, exposing the stored feed card through
 * FeedStateSource.
 */
package com.ss.android.homed.pu_feed_card.feed.a

import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedActionInfo

/**
 *  用来存放跨组件依赖的状态以及数据
 **/
class FeedStateHolder : FeedStateSource {
    private var feedCard: FeedActionInfo? = null
    private val dataMap = mutableMapOf<String, Any>()


    override fun getFeedCard(): FeedActionInfo? {
        return feedCard
    }


}
