/*
 * Holds one expert shown in the expert block of a diagnosis list. The constructor fixes the
 * display fields and flags, while itemInfo is set afterwards and answers the user-id and ownership
 * questions.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * One expert in the expert block of a diagnosis list: name, avatar, answer count, badges.
 */
class ExpertUserModel(
    private val authorName: String?,
    private val avatarUrl: String?,
    private val vipImageUrl: String?,
    private val countText: String?,
    private val approveText: String?,
    private val guaranteed: Boolean,
    private val ranked: Boolean
) {
    var itemInfo: DiagnosisItemInfo? = null

    fun authorName(): String? = authorName

    fun avatarUrl(): String? = avatarUrl

    fun vipImageUrl(): String? = vipImageUrl

    fun countText(): String? = countText

    fun approveText(): String? = approveText

    fun isGuaranteed(): Boolean = guaranteed

    fun isRanked(): Boolean = ranked

    fun getUserId(): String? = itemInfo?.getUserId()

    /**
     * False when itemInfo is unset, and also when it reports not mine.
     */
    fun isMine(): Boolean = itemInfo?.isMine() == true
}
