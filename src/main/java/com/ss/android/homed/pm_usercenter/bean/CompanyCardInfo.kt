/*
 * Holds the display values of one company card and implements ExhibitItem; every value is nullable
 * except the score value.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.ss.android.homed.uikit.tags.TagInfo

class CompanyCardInfo(
    val avatarUrl: String?,
    val avgPrice: String?,
    val distance: String?,
    val name: String?,
    val serviceAbility: List<TagInfo>?,
    val servicePeople: String?,
    val xiaoBangLabel: String?,
    val xiaoBangScoreString: String?,
    val xiaoBangScoreValue: Float,
    val recommendTag: String?,
    val followOrDiggStr: String?,
    val jumpUrl: String?,
    val userId: String?
) : ExhibitItem {

    /**
     * Every card returns this same fixed id, whatever its fields hold.
     */
    override val goodsId: Long get() {
        return 0x8000000000000L
    }

}
