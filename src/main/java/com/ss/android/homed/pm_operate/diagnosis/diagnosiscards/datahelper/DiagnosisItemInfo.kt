package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The card group a card belongs to, for exposure logging: every card of one group carries the
 * same info, and a group is reported once however many of its cards are on screen.
 */
open class DiagnosisItemInfo(private val key: String?) {

    fun getKey(): String? = key
}
