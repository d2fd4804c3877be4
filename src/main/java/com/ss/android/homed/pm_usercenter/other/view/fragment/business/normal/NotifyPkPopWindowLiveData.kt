/*
 * Each invocation yields a separate String LiveData, so instances never share observers.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData

val NotifyPkPopWindowLiveData: () -> MutableLiveData<String> = { MutableLiveData() }
