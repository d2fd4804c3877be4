/*
 * Read model of a multi-image feed card: its texts, a UI label type, the cover image URIs, and a
 * single width and height for showing the covers.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper

import android.net.Uri

/**
 * Feed卡片：多图类型对象
 */
interface FeedMediaInfo<D> {
    /**
     * Feed卡片标题
     */
    fun getTitle(): String?

    /**
     * Feed卡片摘要
     */
    fun getAbstractText(): String?

    /**
     * Feed卡片话题
     */
    fun getTopicChannelName(): String?

    /**
     * Feed卡片副标题
     */
    fun getSubtitle(): String?

    /**
     * UI 显示类型
     */
    fun getUILabelType(): Int

    /**
     * 获取封面图片集合
     */
    fun getImageUris(): Array<Uri>

    fun getImageWidth(): Int

    fun getImageHeight(): Int

}
