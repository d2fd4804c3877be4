/*
 * An immutable guarantee entry holding the title and optional description given at construction.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

class GuaranteeItemData(
    private val mTitle: String,
    private val mDescription: String?,
) : GuaranteeItem {

    override fun getTitle(): String = mTitle

    override fun getDescription(): String? = mDescription
}
