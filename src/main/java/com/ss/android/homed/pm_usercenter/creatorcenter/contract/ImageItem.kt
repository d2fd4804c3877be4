/*
 * Contract for a creator-list image cell, with an optional title, an optional publisher tag, and
 * an optional header that also carries TitledItem's title and subtitle.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.contract

import com.ss.android.image.ImageInfo

interface ImageItem : CreatorItem {

    fun getTitle(): String?
    fun getHeader(): ImageHeader?
    fun getPublisher(): ImageTag?

    interface ImageHeader : TitledItem {
        fun getImage(): ImageInfo?
        fun getDescription(): String?
        fun getAuthor(): String?
        fun getDate(): String?
        fun getCategory(): String?
    }

    interface ImageTag {
        fun getName(): String?
        fun getColor(): String?
        fun getUrl(): String?
    }
}
