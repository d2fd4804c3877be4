/*
 * Returns a MutableLiveData of BusinessInfo as a Function0, checking PatchProxy first for an
 * instance to return instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.BusinessInfo
import kotlin.jvm.functions.Function0

object NotifyInitGuideProvider : Function0<MutableLiveData<BusinessInfo>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<BusinessInfo> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61693)
        if (result.isSupported) {
            return result.result as MutableLiveData<BusinessInfo>
        }
        // The default is a new LiveData with no value on each call, so an observer of one instance
        // does not see values posted to another.
        return MutableLiveData()
    }

}
