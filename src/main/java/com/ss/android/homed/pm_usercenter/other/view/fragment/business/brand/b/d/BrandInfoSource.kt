/*
 * Read-only brand text details and business-scope strings; any value may be null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

/**
 * Brand info.
 */
interface BrandInfoSource {
    val description: String?
    val shopInfo: String?
    val businessScope: List<String>?
}
