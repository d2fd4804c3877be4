package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SiteCard

/**
 * Receives the site card a user tapped in a business page's site list.
 */
interface SiteListAdapterClick {
    fun onSiteClick(site: SiteCard)
}
