/*
 * Each invocation builds a separate Boolean LiveData, which stays empty until set.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData

val NotifyRefreshLiveData: () -> MutableLiveData<Boolean> = { MutableLiveData() }
