/*
 * Immutable EntryItem2 holding the thirteen nullable strings that SearchItemParser reads for one
 * search result, each passed to the constructor by position.
 */
package com.ss.android.homed.pm_app_base.web.search.bean

/**
 * Each getter returns the constructor field of its own name (SearchItemParser passes them in
 * this order); title has no getter.
 */
class SearchItem constructor(
    private val userId: String?,
    private val name: String?,
    private val avatarUrl: String?,
    private val avgPrice: String?,
    private val description: String?,
    private val jumpUrl: String?,
    private val distance: String?,
    private val keyWord: String?,
    private val icon: String?,
    private val gid: String?,
    private val tid: String?,
    private val title: String?,
    private val displayUrl: String?
) : EntryItem2 {

    /**
     * Values are stored once and never changed, so each getter returns the same object on every
     * call.
     */
    override fun getUserId(): String? {
        return userId
    }

    override fun getName(): String? {
        return name
    }

    override fun getAvatarUrl(): String? {
        return avatarUrl
    }

    override fun getAvgPrice(): String? {
        return avgPrice
    }

    override fun getDescription(): String? {
        return description
    }

    override fun getJumpUrl(): String? {
        return jumpUrl
    }

    override fun getDistance(): String? {
        return distance
    }

    /**
     * Filled from the JSON key "keyword".
     */
    override fun getKeyWord(): String? {
        return keyWord
    }

    override fun getIcon(): String? {
        return icon
    }

    override fun getGid(): String? {
        return gid
    }

    override fun getTid(): String? {
        return tid
    }

    /**
     * displayUrl is the last constructor argument, even though SearchItemParser reads display_url
     * before gid; the order of the constructor call, not the read order, decides which field
     * receives it.
     */
    override fun getDisplayUrl(): String? {
        return displayUrl
    }
}
