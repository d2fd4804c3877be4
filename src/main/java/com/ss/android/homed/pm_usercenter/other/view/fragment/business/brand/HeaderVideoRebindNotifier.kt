/*
 * Each call returns a new Unit LiveData holding no value, never a shared instance.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import androidx.lifecycle.MutableLiveData

object HeaderVideoRebindNotifier : () -> MutableLiveData<Unit> {
    override fun invoke(): MutableLiveData<Unit> = MutableLiveData()
}
