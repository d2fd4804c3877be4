/*
 * Wraps one Feed as a FeedItemInfo card model. Every value is read once at construction into
 * read-only fields, and the interface getters return those fields unchanged. The cover image
 * becomes an ImageInfo through ImageHelper, sized with the card's parent width and ratio bounds.
 * The honor tag is reduced to an integer display type. getPayload and getFeed return the same Feed
 * instance that was passed in.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedItemInfo
import com.ss.android.homed.pu_feed_card.util.ImageHelper
import com.ss.android.image.ImageInfo

class FeedCardDataHelper2(
    private val feed: Feed,
    private val parentWidth: Int,
    private val minRatio: Float,
    private val maxRatio: Float
) : FeedItemInfo<Feed> {

    /**
     * Built during construction; the constructor properties parentWidth, minRatio and maxRatio are
     * already assigned by then, so buildImageInfo can read them. Null when the feed has no cover
     * list or no default cover.
     */
    private val imageInfo: ImageInfo? = feed.coverList?.default?.let { buildImageInfo(it) }
    private val image: Image? = feed.coverList?.default
    private val avatarUrl: String? = feed.userInfo?.avatar
    private val avatarBadge: String? = feed.userInfo?.vipSmall
    private val shopName: String? = feed.userInfo?.name
    private val authorName: String? = feed.recommendedReason
    private val footerText: String? = feed.shopInfo?.mDistance
    private val shopTag: String? = feed.honorTag?.mPrimaryLabel
    private val multiTags: List<String>? = feed.honorTag?.mOtherLabelList
    private val displayUrl: String? = feed.displayUrl
    private val feed1: Feed = feed
    /**
     * Encodes which honor labels have content: 0 when neither the primary label nor the
     * other-label list does, or when honorTag is null; 1 for other labels only; 2 for a primary
     * label only; 3 for both. These are the four cases ServantLabelLayout.showLabels switches on.
     * A primary label of only spaces counts as missing.
     */
    private val type: Int = feed.honorTag?.let { honorTag ->
        val nullOrEmpty = honorTag.mOtherLabelList.isNullOrEmpty()
        if (honorTag.mPrimaryLabel.isNullOrBlank()) {
            if (nullOrEmpty) {
                0
            } else {
                1
            }
        } else if (nullOrEmpty) {
            2
        } else {
            3
        }
    } ?: 0

    override fun getImageInfo(): ImageInfo? {
        return imageInfo
    }

    override fun getImage(): Image? {
        return image
    }

    override fun getName(): String? {
        return avatarUrl
    }

    override fun getAvatarUrl(): String? {
        return avatarBadge
    }

    override fun getContent(): String? {
        return shopName
    }

    override fun getType(): Int {
        return type
    }

    override fun getUrl(): String? {
        return shopTag
    }

    override fun getImageUrls(): List<String>? {
        return multiTags
    }

    override fun getAuthorName(): String? {
        return authorName
    }

    override fun getFooterText(): String? {
        return footerText
    }

    override fun getPayload(): Feed {
        return getFeed()
    }

    fun getFeed(): Feed {
        return feed1
    }

    /**
     * A supported PatchProxy result replaces the normal computation. Otherwise the image is sized
     * by ImageHelper.buildImageResultWithFlag with the flag false, and only its ImageInfo is kept.
     */
    private fun buildImageInfo(image: Image): ImageInfo? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(image), this, changeQuickRedirect, false, 66849)
        return if (proxy.isSupported) proxy.result as ImageInfo else ImageHelper.buildImageResultWithFlag(
            image,
            parentWidth,
            minRatio,
            maxRatio,
            false
        ).imageInfo
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
