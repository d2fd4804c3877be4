/*
 * Read-only BrandShopList that pairs fixed brand info and summary with a list, forwarding every
 * List operation to the wrapped list through Kotlin delegation.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store.StoreItem

class ReadOnlyShopList(
    private val info: BrandInfo?,
    private val summary: AuthorDetail?,
    mList: List<StoreItem>
) : BrandShopList, List<StoreItem> by mList {

    override fun getInfo(): BrandInfo? {
        return info
    }

    override fun getSummary(): AuthorDetail? {
        return summary
    }
}
