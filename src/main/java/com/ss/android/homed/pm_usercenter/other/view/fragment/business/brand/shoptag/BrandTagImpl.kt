/*
 * Immutable holder that returns the title and shop list given at construction, either of which may
 * be null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag

class BrandTagImpl(private val title: String?, private val shopList: BrandShopList?) : BrandTag {

    override fun getTitle(): String? {
        return title
    }

    override fun getShopList(): BrandShopList? {
        return shopList
    }
}
