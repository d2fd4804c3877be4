package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

/**
 * Every field is a String, so a numeric scale is carried as text with its unit kept apart.
 */
interface CompanyScale {

    fun getTitle(): String

    fun getUnit(): String

    fun getValue(): String
}
