package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * One diagnosis result text card: the answer text, whether it is shown expanded, and the praise tag.
 */
class DiagnosisCard {
    var content: String? = null
    var isExpanded: Boolean = false
    var isGood: Boolean = false
    var isShowGoodTag: Boolean = false
    var itemInfo: DiagnosisItemInfo? = null

    fun getGroupId(): String? = itemInfo?.getGroupId()

    fun getAuthorId(): String? = itemInfo?.getAuthorId()

    /** The answer id of the result this content belongs to. */
    fun getDiagnosisId(): String? = itemInfo?.getKey()
}
