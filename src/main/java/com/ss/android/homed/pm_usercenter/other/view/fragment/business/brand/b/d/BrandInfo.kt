package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

/**
 * Brand info.
 */
class BrandInfo(
    override val description: String?,
    override val shopInfo: String?,
    override val businessScope: List<String>?
) : BrandInfoSource
