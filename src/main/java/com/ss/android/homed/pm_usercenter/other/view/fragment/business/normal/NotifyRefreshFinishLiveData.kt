/*
 * Returns a fresh Unit LiveData per call, so callers must keep the instance they observe.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData

val NotifyRefreshFinishLiveData: () -> MutableLiveData<Unit> = { MutableLiveData() }
