/*
 * An official shop link: a shop name and its display url.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

interface OfficialShop {

    fun getDisplayUrl(): String

    fun getShopName(): String
}
