package com.ss.android.homed.pu_feed_card.feed.datahelper

import com.ss.android.image.ImageInfo

/**
 * Feed卡片：避坑指南 封面对象
 */
interface FeedCoverInfo<D> {

    /**
     * 标题
     */
    fun getTitle(): String?

    /**
     * 避坑指南名称
     */
    fun getCardName(): String?

    /**
     * 避坑指南描述
     */
    fun getCardDesc(): String?

    /**
     * 封面
     */
    fun getCoverImage(): ImageInfo?

}
