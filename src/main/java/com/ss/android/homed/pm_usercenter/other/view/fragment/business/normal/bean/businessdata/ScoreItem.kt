/*
 * Contract for one named service score, filled by parseScoreItem into ScoreItemImpl.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata

/**
 * 服务分, 服务分星级
 */
interface ScoreItem {
    fun getName(): String?

    fun getScore(): Double
}
