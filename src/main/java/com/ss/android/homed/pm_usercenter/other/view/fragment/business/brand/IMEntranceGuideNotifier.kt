/*
 * Each call returns a new, empty LiveData for OtherViewModel4Fragment.GuideBubbleInfo; no bubble
 * info is set until a caller posts one.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment

object IMEntranceGuideNotifier : () -> MutableLiveData<OtherViewModel4Fragment.GuideBubbleInfo> {
    override fun invoke(): MutableLiveData<OtherViewModel4Fragment.GuideBubbleInfo> {
        return MutableLiveData()
    }
}
