/*
 * Describes one feed image with its display size and an optional payload of type D.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper

import com.ss.android.image.ImageInfo

/**
 * Feed图片对象
 */
interface FeedImageInfo<D> {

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

    fun getPayload(): D?

}
