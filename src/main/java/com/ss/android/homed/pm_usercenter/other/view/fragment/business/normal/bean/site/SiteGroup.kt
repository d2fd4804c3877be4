/*
 * A list of site items that also carries optional designer and company data.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.site

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

interface SiteGroup : List<SiteItem> {
    val designer: BrandInfo?
    val company: AuthorDetail?
}
