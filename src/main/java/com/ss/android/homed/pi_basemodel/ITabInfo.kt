package com.ss.android.homed.pi_basemodel

/**
 * Tab title plus two flags read by a tab host.
 */
interface ITabInfo {
    fun getMTabTitle(): String

    fun getMTabShow(): Boolean

    fun getMNewSimilarCaseHint(): Boolean
}
