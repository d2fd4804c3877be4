/*
 * Each call creates a new Unit LiveData with no value; nothing is shared between calls.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import androidx.lifecycle.MutableLiveData

object LoadNextPageHotActivityNotifier : () -> MutableLiveData<Unit> {
    override fun invoke(): MutableLiveData<Unit> = MutableLiveData()
}
