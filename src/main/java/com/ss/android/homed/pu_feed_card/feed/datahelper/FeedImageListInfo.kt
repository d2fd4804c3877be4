package com.ss.android.homed.pu_feed_card.feed.datahelper

import android.net.Uri
import com.ss.android.image.ImageInfo

/**
 * Feed卡片：图集
 */
interface FeedImageListInfo<D> {
    /**
     * Feed卡片标题
     */
    fun getTitle(): String?

    /**
     * Feed卡片摘要
     */
    fun getSubtitle(): String?

    fun getGroupId(): String?

    /**
     * Formatted heat (favor count) shown on the card, empty when there is none
     */
    fun getHotCount(): String?

    /**
     * 获取封面图片集合
     */
    fun getImageUris(): Array<Uri>?

    /**
     * 图片
     */
    fun getImageInfo(): ImageInfo?

    /**
     * 图片宽
     */
    fun getImageWidth(): Int

    /**
     * 图片高
     */
    fun getImageHeight(): Int

}
