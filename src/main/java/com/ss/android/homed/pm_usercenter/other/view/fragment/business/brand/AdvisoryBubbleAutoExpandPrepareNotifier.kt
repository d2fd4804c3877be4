/*
 * Each call creates a separate, valueless LiveData of Void; nothing is shared between calls.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import androidx.lifecycle.MutableLiveData

object AdvisoryBubbleAutoExpandPrepareNotifier : () -> MutableLiveData<Void> {
    override fun invoke(): MutableLiveData<Void> = MutableLiveData()
}
