/*
 * Each call creates a new AdvisoryBubbleList LiveData, and observers get nothing until a value is
 * set.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList

val NotifyShowAdvisoryBubbleListLiveData: () -> MutableLiveData<AdvisoryBubbleList> = { MutableLiveData() }
