package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The interaction row under a diagnosis result: consult, appointment and comment buttons.
 */
class DiagnosisCardQ {
    var commented: Boolean = false
    var showAppointment: Boolean = false
    var showComment: Boolean = false
    var itemInfo: DiagnosisItemInfo? = null

    fun getGroupId(): String? = itemInfo?.getGroupId()

    fun getUserId(): String? = itemInfo?.getUserId()

    fun isMine(): Boolean = itemInfo?.isMine() == true

    var appointmentUrl: String? = null
    /** The answer this row acts on (the evaluation panel takes it). */
    var result: com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisResult? = null

    fun getDiagnosisId(): String? = itemInfo?.getKey()
}
