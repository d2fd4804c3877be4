/*
 * A list of store items that also carries optional brand info and an author summary parsed with
 * it; ReadOnlyShopList implements it.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store.StoreItem

interface BrandShopList : List<StoreItem> {

    fun getInfo(): BrandInfo?

    fun getSummary(): AuthorDetail?
}
