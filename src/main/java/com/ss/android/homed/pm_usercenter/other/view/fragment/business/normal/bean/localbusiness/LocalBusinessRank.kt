/*
 * Rank entry of a business, with non-null title and icon strings.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

interface LocalBusinessRank {
    fun getTitle(): String
    fun getIcon(): String
}
