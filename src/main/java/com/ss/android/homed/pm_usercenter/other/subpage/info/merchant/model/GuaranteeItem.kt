/*
 * A guarantee entry: a required title and an optional description.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

interface GuaranteeItem {

    fun getDescription(): String?

    fun getTitle(): String
}
