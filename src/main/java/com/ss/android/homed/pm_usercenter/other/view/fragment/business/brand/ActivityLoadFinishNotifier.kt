/*
 * Each call returns a new Unit LiveData holding no value, never a shared instance.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import androidx.lifecycle.MutableLiveData

object ActivityLoadFinishNotifier : () -> MutableLiveData<Unit> {
    override fun invoke(): MutableLiveData<Unit> = MutableLiveData()
}
