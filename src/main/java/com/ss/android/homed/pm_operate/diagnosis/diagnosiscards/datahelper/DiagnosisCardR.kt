package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The "more results" row under a diagnosis.
 */
class DiagnosisCardR {
    var moreText: String? = null
    var itemInfo: DiagnosisItemInfo? = null
}
