package com.ss.android.homed.pm_usercenter.creatorcenter.contract

import com.ss.android.image.ImageInfo

/**
 * A video cell. Chapters and detail are both nullable.
 */
interface VideoItem : CreatorItem {

    fun getTitle(): String
    fun getDuration(): String
    fun getPlayUrl(): String
    fun getChapters(): Array<Chapter>?
    fun getDetail(): Detail?

    interface Detail {
        fun getCode(): String
        fun getPoster(): ImageInfo?
        fun getDescription(): String?
        fun getOwner(): String?
        fun getDate(): String?
        fun getCategory(): String?
        fun getSource(): String?
        fun getLanguage(): String?
        fun getTags(): Array<VideoTag>?
    }
    /**
     * Chapter start and end times are strings, not numbers. getIndex gives the chapter's position.
     */
    interface Chapter {
        fun getName(): String
        fun getStartTime(): String
        fun getEndTime(): String
        fun getIndex(): Int
        fun play()
    }
    interface VideoTag {
        fun getCount(): Int
        fun getName(): String
        fun getSlug(): String
        fun getColor(): String?
    }
}
