/*
 * Each call creates a new, empty LiveData of BrandFeedDataHelper, its return type inferred from
 * that expression; no helper is built.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.datahelper.BrandFeedDataHelper

object AllDataNotifier : () -> MutableLiveData<BrandFeedDataHelper> {
    override fun invoke() = MutableLiveData<BrandFeedDataHelper>()
}
