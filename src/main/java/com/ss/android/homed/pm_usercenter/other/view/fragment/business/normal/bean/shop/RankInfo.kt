/*
 * Read-only view of rank data from RankInfoParser, each field nullable.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

interface RankInfo {
    fun getRankIconUrl(): String?
    fun getRankName(): String?
    fun getRankCount(): String?
    fun getDisplayUrl(): String?
}
