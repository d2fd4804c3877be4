/*
 * Exposes a factory lambda, and every invocation builds a separate, empty LiveData for
 * NormalDataHelper updates.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.datahelper.NormalDataHelper

val NotifyListChangedLiveData: () -> MutableLiveData<NormalDataHelper> = { MutableLiveData() }
