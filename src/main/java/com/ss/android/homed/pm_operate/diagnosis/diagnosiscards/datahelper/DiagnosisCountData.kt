package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The count line over a diagnosis list.
 */
class DiagnosisCountData(private val text: String?) {
    var itemInfo: DiagnosisItemInfo? = null

    fun getText(): String? = text
}
