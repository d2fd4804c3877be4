/*
 * Describes a mutable list of BrandItem that also carries a page title, an offset and a hasMore
 * flag for paging.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.plantseed.section

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.BrandItem

public interface PlantSeedData : kotlin.collections.MutableList<BrandItem> {

    public val title: kotlin.String?

    public val offset: kotlin.Int

    public val hasMore: kotlin.Boolean
}
