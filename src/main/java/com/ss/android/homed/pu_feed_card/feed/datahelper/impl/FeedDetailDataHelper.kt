/*
 * Builds the comment-card model from a Feed, reading all values once at construction, so the
 * getters only return stored fields. The card type, info, logo URL and icon URL come from the
 * feed's CommentCard, which is looked up anew for each field. The cover is the feed's default
 * cover, turned into an ImageInfo by ImageHelper using parentWidth and the min and max ratios.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl

import com.ss.android.homed.pu_feed_card.bean.CommentCard
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDetailInfo
import com.ss.android.homed.pu_feed_card.util.ImageHelper
import com.ss.android.image.ImageInfo

/**
 * Feed卡片：点评卡片对象
 */
class FeedDetailDataHelper(private val feed: Feed,
                           private val parentWidth: Int,
                           private val minRatio: Float,
                           private val maxRatio: Float) : FeedDetailInfo<Feed> {

    private val title = feed.getTitle()

    /**
     * Every field taken from the CommentCard is null when the feed has no comment card.
     */
    private val cardType = getCommentCard()?.mCardType

    private val cardInfo = getCommentCard()?.mCardInfo

    private val cityName = getCommentCard()?.mCityName

    private val cityCode = getCommentCard()?.mCityCode

    /**
     * Also null when the card has no logo image.
     */
    private val logoUrl = getCommentCard()?.mLogoImage?.getUrl()

    private val iconUrl = getCommentCard()?.mIconImage?.getUrl()

    /**
     * Null when there is no cover list or no default entry.
     */
    private val coverImage = feed.getCoverList()?.getDefault()?.toImageInfo()

    private val displayUrl = feed.getDisplayUrl()

    private val groupId = feed.getGroupId()

    private val logpb = feed.getLogpb()

    private val data = feed

    override fun getTitle() = title

    override fun getCardType() = cardType

    override fun getCardInfo() = cardInfo

    override fun getLogoUrl() = logoUrl

    override fun getIconUrl() = iconUrl


    override fun getCoverImage(): ImageInfo? {
        return coverImage
    }

    private fun getCommentCard(): CommentCard? = feed.getCommentCard()

    private fun Image.toImageInfo(): ImageInfo? {
        return ImageHelper.buildImageResultWithFlag(this, parentWidth, minRatio, maxRatio, false).imageInfo
    }
}
