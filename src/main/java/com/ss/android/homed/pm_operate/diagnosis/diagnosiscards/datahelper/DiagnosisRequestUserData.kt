package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The requesting user row (card style).
 */
class DiagnosisRequestUserData {
    var authorName: String? = null
    var date: String? = null
    var itemInfo: DiagnosisItemInfo? = null

    fun getGroupId(): String? = itemInfo?.getGroupId()
}
