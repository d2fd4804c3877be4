/*
 * Each call returns a new, valueless LiveData of Void, never a shared instance.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import androidx.lifecycle.MutableLiveData

object AdvisoryBubbleAutoExpandNotifier : () -> MutableLiveData<Void> {
    override fun invoke(): MutableLiveData<Void> = MutableLiveData()
}
