/*
 * Builds the multi-image card model from a Feed, computing everything once at construction. Each
 * cover goes through ImageHelper with parentWidth and the ratio bounds, which yields one URI per
 * cover plus the shared width and height; the getters then return these unchanged. The abstract
 * text and the subtitle fall back to generated strings when the feed lacks them.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl

import android.net.Uri
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedMediaInfo
import com.ss.android.homed.pu_feed_card.util.ImageHelper
import com.ss.android.image.ImageInfo

/**
 * Feed卡片：多图对象
 */
class FeedMediaDataHelper(private val feed: Feed,
                          private val parentWidth: Int,
                          private val minRatio: Float,
                          private val maxRatio: Float) : FeedMediaInfo<Feed> {

    /**
     * Must be declared before imageUriList. Initializers run in declaration order and the loop
     * below writes these fields, so if they were declared after it, their initializers would reset
     * them to zero.
     */
    private var imageWidth = 0

    private var imageHeight = 0

    // 取每张封面的首个地址，宽高以第一个非零值为准
    private val imageUriList = mutableListOf<Uri>().run {
        for (image in feed.getCoverList()) {
            val result = ImageHelper.buildImageResultWithFlag(image, parentWidth, minRatio, maxRatio, false)
            // Takes the first extracted URL, or null when the list is empty, so a cover without a
            // URL is skipped below.
            val imageUri = ImageInfo.extractImageUrlList("", result.imageInfo.mUrlList)?.toList()?.takeIf { it.isNotEmpty() }?.get(0)?.url
            // Width and height are each set independently: for example, widths 0, 600, 800 give
            // 600, and a later value never replaces it.
            if (imageWidth == 0) {
                imageWidth = result.width
            }
            if (imageHeight == 0) {
                imageHeight = result.height
            }
            if (!imageUri.isNullOrBlank()) {
                add(Uri.parse(imageUri))
            }
        }
        toTypedArray()
    }

    private val title = feed.getTitle()

    private val groupId = feed.getGroupId()

    private val logpb = feed.getLogpb()

    private val userId = feed.getUserInfo()?.getUserId()

    private val mediaId = feed.getMediaInfo()?.getMediaId()

    private val abstractText = if (feed.getAbstractText().isNullOrBlank()) "图片合集${feed.getCoverList().size}张" else feed.getAbstractText()

    private val data = feed

    private val uiLabelType = data.getUiLabelType()

    private val topicChannelName = feed.getTopicChannelName()

    private val subtitle = if (feed.getUiLabelType() == 9) { // 讨论类卡片显示参与人数
        "${feed.getCircleFollowCount()}人参与讨论"
    } else {
        "${feed.getUserInfo()?.getName() ?: ""}刚发布了一条消息"
    }

    override fun getTitle(): String? {
        return title
    }

    override fun getAbstractText(): String? {
        return abstractText
    }

    override fun getUILabelType(): Int {
        return uiLabelType
    }

    override fun getImageUris(): Array<Uri> {
        return imageUriList
    }

    override fun getImageWidth(): Int {
        return imageWidth
    }

    override fun getImageHeight(): Int {
        return imageHeight
    }

    override fun getTopicChannelName(): String? {
        return topicChannelName
    }

    override fun getSubtitle(): String? {
        return subtitle
    }

}
