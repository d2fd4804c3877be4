/*
 * Each call returns a distinct GuideBubbleInfo LiveData, and values set on one instance never
 * reach observers of another.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment

val NotifyShowIMEntranceGuideLiveData: () -> MutableLiveData<OtherViewModel4Fragment.GuideBubbleInfo> = { MutableLiveData() }
