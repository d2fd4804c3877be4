package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

/**
 * The company scale as three counts (designers, foremen, sites), each carried as display text.
 */
interface CompanyScale {

    val designerCount: String?

    val leaderCount: String?

    val siteCount: String?
}
