package com.ss.android.homed.pm_usercenter.creatorcenter.contract

import com.ss.android.image.ImageInfo

/**
 * The "my works" card: title, tab label, link to all works, the article-type chapters and the
 * latest article as detail.
 */
interface VideoItem : CreatorItem {
    val title: String
    val duration: String
    val playUrl: String
    val chapters: Array<Chapter>?
    val detail: Detail?

    interface Detail {
        val code: String?
        val poster: ImageInfo?
        val description: String?
        val owner: String?
        val date: String?
        val category: String?
        val source: String?
        val language: String?
        val tags: Array<VideoTag?>
    }

    interface Chapter {
        val name: String?
        val startTime: String?
        val endTime: String?
        val index: Int
        fun play()
    }

    interface VideoTag {
        val color: String?
        val count: Int
        val name: String?
        val slug: String?
    }
}
