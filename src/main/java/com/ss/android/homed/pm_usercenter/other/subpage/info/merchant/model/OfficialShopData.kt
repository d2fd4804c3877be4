/*
 * An immutable official shop built from the name and display url given at construction.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

class OfficialShopData(
    private val mShopName: String,
    private val mDisplayUrl: String,
) : OfficialShop {

    override fun getShopName(): String = mShopName

    override fun getDisplayUrl(): String = mDisplayUrl
}
