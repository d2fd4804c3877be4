/*
 * Supplies the author details a feed card needs for its follow action.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper

/**
 * Feed卡片：关注操作
 */
interface FeedActionInfo {
    fun getFollowed(): Boolean

    fun isVerified(): Boolean

    fun getName(): String?

    fun getAvatarUrl(): String?
}
