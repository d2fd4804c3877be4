/*
 * Each call constructs a new BrandFeedDataHelper, so callers never share helper state through this
 * object.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.datahelper.BrandFeedDataHelper

object DataHelperProvider : () -> BrandFeedDataHelper {
    override fun invoke(): BrandFeedDataHelper = BrandFeedDataHelper()

}
