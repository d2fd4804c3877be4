package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The requesting user row (row style), with the create-diagnosis button for the owner.
 */
class DiagnosisRequestUserCard {
    var authorName: String? = null
    var avatarImage: String? = null
    var vipImage: String? = null
    var date: String? = null
    var isShowCreateButton: Boolean = false
    var itemInfo: DiagnosisItemInfo? = null

    fun getGroupId(): String? = itemInfo?.getGroupId()

    fun getUserId(): String? = itemInfo?.getUserId()
}
