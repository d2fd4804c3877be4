package com.ss.android.homed.pu_feed_card.feed.datahelper

import com.ss.android.image.ImageInfo

/**
 * Feed卡片：点评卡片 合并对象
 */
interface FeedDetailInfo<D> {

    /**
     * 标题
     */
    fun getTitle(): String?

    /**
     * 卡片类型
     */
    fun getCardType(): String?

    /**
     * 卡片信息
     */
    fun getCardInfo(): String?

    /**
     * logo
     */
    fun getLogoUrl(): String?

    /**
     * icon
     */
    fun getIconUrl(): String?

    /**
     * 封面
     */
    fun getCoverImage(): ImageInfo?


}
