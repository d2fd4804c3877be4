package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * A blank gap between card groups, of the given height in pixels.
 */
class DiagnosisSpaceData(private val height: Int) {

    fun getHeight(): Int = height
}
