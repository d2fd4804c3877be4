package com.ss.android.homed.pm_usercenter.creatorcenter.contract

import com.ss.android.image.ImageInfo

/**
 * A card with a title, an image header and an optional publisher row (the hot-selection card).
 */
interface ImageItem : CreatorItem {
    fun getTitle(): String?
    fun getHeader(): ImageHeader?
    fun getPublisher(): Publisher?

    interface ImageHeader : TitledItem {
        fun getImage(): ImageInfo?
        fun getDescription(): String?
        fun getAuthor(): String?
        fun getCategory(): String?
        fun getLink(): String?
    }

    /** Publisher row: picture, tag text and home page link. */
    interface Publisher {
        fun getName(): String?
        fun getColor(): String?
        fun getUrl(): String?
    }
}
