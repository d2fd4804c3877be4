package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The list footer: loading more, or the end of the list.
 */
class FooterModel(private val loading: Boolean) {
    var itemInfo: DiagnosisItemInfo? = null

    fun isLoading(): Boolean = loading
}
