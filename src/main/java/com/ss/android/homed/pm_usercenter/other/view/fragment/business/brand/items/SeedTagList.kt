/*
 * A list of brand items that also exposes the brand info and author detail through getter methods.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

interface SeedTagList : List<BrandItem> {
    fun getInfo(): BrandInfo?
    fun getDetail(): AuthorDetail?
}
