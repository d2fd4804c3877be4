/*
 * Each call creates an independent Boolean LiveData whose value starts out null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData

val NotifyQuoteInfoLiveData: () -> MutableLiveData<Boolean> = { MutableLiveData() }
