/*
 * Exposes the total score and jump link built by ScoreInfoParser.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

interface ScoreInfo {
    fun getTotalScore(): Double
    fun getJumpUrl(): String?
}
