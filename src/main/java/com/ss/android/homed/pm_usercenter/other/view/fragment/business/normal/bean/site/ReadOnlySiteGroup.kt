/*
 * Bundles optional designer and company data with a site item list; every List call is forwarded
 * to the given items.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.site

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

class ReadOnlySiteGroup(
    override val designer: BrandInfo?,
    override val company: AuthorDetail?,
    private val items: List<SiteItem>
) : SiteGroup, List<SiteItem> by items
