/*
 * Each call returns a new, empty LiveData for an AdvisoryBubbleList; instances are never shared
 * between calls.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList

object AdvisoryBubbleListNotifier : () -> MutableLiveData<AdvisoryBubbleList> {
    override fun invoke(): MutableLiveData<AdvisoryBubbleList> = MutableLiveData()
}
