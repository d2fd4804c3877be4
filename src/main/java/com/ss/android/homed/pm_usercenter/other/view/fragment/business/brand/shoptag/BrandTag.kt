/*
 * A titled brand tag whose optional shop list holds the tag's stores.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag

interface BrandTag {

    fun getTitle(): String?

    fun getShopList(): BrandShopList?
}
