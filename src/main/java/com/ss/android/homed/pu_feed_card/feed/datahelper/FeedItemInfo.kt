package com.ss.android.homed.pu_feed_card.feed.datahelper

import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.image.ImageInfo

/**
 * Feed Item形态封装
 */
interface FeedItemInfo<D> {

    /**
     * Empty companion, kept so extension functions can be attached to FeedItemInfo.
     */
    companion object

    /**
     * item 对应类型
     */
    fun getType(): Int

    /**
     * Raw image bean, as distinct from the display-ready ImageInfo.
     */
    fun getImage(): Image?

    /**
     * item 主标题
     */
    fun getName(): String?

    /**
     * item 副标题(描述)
     */
    fun getContent(): String?

    /**
     * 头像地址
     */
    fun getAvatarUrl(): String?

    /**
     * 桥接URL
     */
    fun getUrl(): String?

    /**
     * item 图片地址
     */
    fun getImageUrls(): List<String>?

    /**
     * item 图片内容 (图片类型)
     */
    fun getImageInfo(): ImageInfo?

    /**
     * 达人名
     */
    fun getAuthorName(): String?

    /**
     * 尾部标记
     */
    fun getFooterText(): String?

    fun getPayload(): D?
}
