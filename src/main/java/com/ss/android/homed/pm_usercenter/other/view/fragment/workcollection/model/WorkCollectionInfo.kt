package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.model

import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pu_feed_card.bean.ResourceInfo

/**
 * The author card shown above a work collection, as parsed by parseWorkCollection: the author,
 * the xiaobang index, designer tags, shop distance, rank badge, evaluation summary and the IM
 * button. The case facts (cover, budget, cost, duration, prices) are not part of this response;
 * they stay null unless a caller fills them in, and their views stay hidden.
 */
class WorkCollectionInfo(
    val userId: String,
    val name: String?,
    val avatarUrl: String?,
    val score: String?,
    val ranking: String?,
    val indexIcon: String?,
    val style: String?,
    val specialty: String?,
    val labels: List<String>?,
    val distance: String?,
    val rankName: String?,
    val rankIcon: String?,
    val rankDisplay: String?,
    val followText: String?,
    val followAvatars: List<String>?,
    val resourceInfo: ResourceInfo?,
    val advisoryInfo: RankedItem?
) {
    var coverUrl: String? = null
    var budget: String? = null
    var cost: String? = null
    var duration: String? = null
    var backPrice: String? = null
    var designCost: String? = null

    /** The rank badge: its name is shown as the platform label, next to its icon. */
    val platform: String? get() = rankName
    val providerIconUrl: String? get() = rankIcon

    /** Page opened from the rank badge's tip. */
    fun rankTipsUrl(): String? = rankDisplay

    /** The IM button's advisory info, used to open the advisory dialog. */
    fun areaInfo(): RankedItem? = advisoryInfo
}
