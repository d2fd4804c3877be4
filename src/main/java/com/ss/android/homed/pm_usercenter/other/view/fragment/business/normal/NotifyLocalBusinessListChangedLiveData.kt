/*
 * Each call returns a new String LiveData with no initial value.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData

val NotifyLocalBusinessListChangedLiveData: () -> MutableLiveData<String> = { MutableLiveData() }
