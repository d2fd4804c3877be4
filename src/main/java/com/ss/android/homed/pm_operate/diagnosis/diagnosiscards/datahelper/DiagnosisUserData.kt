package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The expert who answered a diagnosis: name, avatar, date, answer count, tag and whether they can be consulted.
 */
class DiagnosisUserData {
    var authorName: String? = null
    var avatarImage: String? = null
    var vipImage: String? = null
    var dateText: String? = null
    var displayDate: String? = null
    var answerCount: String? = null
    var tag: String? = null
    var hasPraise: Boolean = false
    var isVerified: Boolean = false
    var isConsultable: Boolean = false
    var itemInfo: DiagnosisItemInfo? = null

    fun getGroupId(): String? = itemInfo?.getGroupId()

    fun getUserId(): String? = itemInfo?.getUserId()

    fun isMine(): Boolean = itemInfo?.isMine() == true
}
