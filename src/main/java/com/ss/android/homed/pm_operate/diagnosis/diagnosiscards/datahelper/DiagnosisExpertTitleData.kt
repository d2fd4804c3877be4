/*
 * Holds the expert block's title and subtitle, plus the card group it belongs to.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The title of the expert block.
 */
class DiagnosisExpertTitleData(private val title: String?, private val subTitle: String?) {
    var itemInfo: DiagnosisItemInfo? = null

    fun getTitle(): String? = title

    fun getSubTitle(): String? = subTitle
}
