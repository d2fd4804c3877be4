/*
 * Builds the cover model for an AvoidTrapCard guide card from a Feed, reading every value once
 * when constructed. The title comes from the feed, and the name and description come from its
 * AvoidTrapCard. The cover image is the default cover, sized by ImageHelper against parentWidth
 * and the min and max ratios.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl

import com.ss.android.homed.pu_feed_card.bean.AvoidTrapCard
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCoverInfo
import com.ss.android.homed.pu_feed_card.util.ImageHelper
import com.ss.android.image.ImageInfo

/**
 * Feed卡片：避坑指南 封面对象
 */
class FeedCoverDataHelper(private val feed: Feed,
                          private val parentWidth: Int,
                          private val minRatio: Float,
                          private val maxRatio: Float) : FeedCoverInfo<Feed> {

    private val title = feed.getTitle()

    /**
     * Null when the feed has no AvoidTrapCard; the card is fetched again for the description
     * below.
     */
    private val cardName = getAvoidTrapCard()?.mName

    private val cardDesc = getAvoidTrapCard()?.mDesc

    /**
     * Null when there is no cover list or no default entry.
     */
    private val coverImage = feed.getCoverList()?.getDefault()?.toImageInfo()

    private val displayUrl = feed.getDisplayUrl()

    private val groupId = feed.getGroupId()

    private val logpb = feed.getLogpb()

    private val data = feed

    override fun getTitle() = title

    override fun getCardName() = cardName

    override fun getCardDesc() = cardDesc



    override fun getCoverImage(): ImageInfo? {
        return coverImage
    }

    private fun getAvoidTrapCard() : AvoidTrapCard? = feed.getAvoidTrapCard()

    private fun Image.toImageInfo(): ImageInfo? {
        return ImageHelper.buildImageResultWithFlag(this, parentWidth, minRatio, maxRatio, false).imageInfo
    }
}
