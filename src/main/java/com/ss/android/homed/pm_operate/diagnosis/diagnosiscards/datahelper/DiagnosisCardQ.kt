package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The interaction row under a diagnosis result: consult, appointment and comment buttons.
 */
class DiagnosisCardQ {
    var commented: Boolean = false
    var showAppointment: Boolean = false
    var showComment: Boolean = false
    var itemInfo: DiagnosisItemInfo? = null
}
