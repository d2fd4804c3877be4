package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

/**
 * @Description 门店、设计师、工长与工地的数量信息
 */

class ShopCounts(
    private val storeCount: String?,
    override val designerCount: String?,
    override val leaderCount: String?,
    override val siteCount: String?
) : CompanyScale
