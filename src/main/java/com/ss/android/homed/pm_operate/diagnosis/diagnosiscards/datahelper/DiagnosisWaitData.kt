package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The "waiting for a diagnosis" card: its text and, when the user can act, the button text.
 */
class DiagnosisWaitData(private val waitText: String?, private val buttonText: String?) {
    var itemInfo: DiagnosisItemInfo? = null

    fun getWaitText(): String? = waitText

    fun getButtonText(): String? = buttonText

    fun getGroupId(): String? = itemInfo?.getGroupId()

    /** The button asks the author to turn notifications on (their own unanswered request). */
    var openPush: Boolean = false

    /** The button lets an expert answer the request. */
    var reply: Boolean = false

    fun isOpenPush(): Boolean = openPush

    fun canReply(): Boolean = reply
}
