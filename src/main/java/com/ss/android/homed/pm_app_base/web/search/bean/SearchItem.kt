package com.ss.android.homed.pm_app_base.web.search.bean

/**
 * From getAvgPrice to getTid, each getter returns the next constructor field in order, not the
 * field with its own name. For example, getAvgPrice returns description and getTid returns title.
 * userId, name, avatarUrl and displayUrl map to their own names.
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
        return description
    }

    override fun getDescription(): String? {
        return jumpUrl
    }

    override fun getJumpUrl(): String? {
        return distance
    }

    override fun getDistance(): String? {
        return keyWord
    }

    override fun getKeyWord(): String? {
        return icon
    }

    override fun getIcon(): String? {
        return gid
    }

    override fun getGid(): String? {
        return tid
    }

    override fun getTid(): String? {
        return title
    }

    override fun getDisplayUrl(): String? {
        return displayUrl
    }
}
