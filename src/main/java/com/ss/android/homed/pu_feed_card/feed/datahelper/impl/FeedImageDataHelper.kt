/*
 * Wraps one Feed as a FeedImageInfo. Its init block computes the cover's aspect ratio and asks
 * ImageHelper for the display size and ImageInfo at the given parent width. The getters return
 * those precomputed values, and getPayload returns the original Feed.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl

import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedImageInfo
import com.ss.android.homed.pu_feed_card.util.ImageHelper
import com.ss.android.image.ImageInfo

class FeedImageDataHelper(private val feed: Feed, private val parentWidth: Int) : FeedImageInfo<Feed> {
    private val imageRatio: Float
    private val imageResult: ImageHelper.ImageResult
    private val imageInfo: ImageInfo?
    private val imageWidth: Int
    private val imageHeight: Int
    private val displayUrl: String?
    private val imageSceneType: Int
    private val type: Int
    private val feed1: Feed

    init {
        val coverList = feed.coverList
        // Width over height of the default cover, e.g. 1080 by 1440 gives 0.75. It falls back to 0
        // when the cover list or the default image is missing, or when the width or height is not
        // positive.
        imageRatio = if (coverList != null) {
            val default = coverList.default
            if (default != null && default.width > 0 && default.height > 0) {
                default.width.toFloat() / default.height
            } else 0.0f
        } else 0.0f
        // The cover's own ratio is passed as both the lower and the upper bound, together with
        // mode 0; a null default cover is passed through as null.
        imageResult = ImageHelper.buildImageResultWithMode(
            feed.coverList?.default,
            parentWidth, imageRatio, imageRatio, 0
        )
        imageInfo = imageResult.imageInfo
        imageWidth = imageResult.width
        imageHeight = imageResult.height
        displayUrl = feed.displayUrl
        imageSceneType = feed.imageSceneType
        type = feed.feedType
        feed1 = feed
    }

    override fun getImageInfo(): ImageInfo? {
        return imageInfo
    }

    override fun getImageWidth(): Int {
        return imageWidth
    }

    override fun getImageHeight(): Int {
        return imageHeight
    }

    override fun getPayload(): Feed {
        return getFeed()
    }

    fun getFeed(): Feed {
        return feed1
    }
}
