/*
 * Exposes a MutableLiveData<Boolean> as a Function0, checking PatchProxy before the default is
 * made.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.functions.Function0

object NotifyDiscountActivityAllVisibleProvider : Function0<MutableLiveData<Boolean>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<Boolean> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61685)
        if (result.isSupported) {
            return result.result as MutableLiveData<Boolean>
        }
        // The new LiveData holds no value yet, so reading it before any post gives null, not
        // false, and each call makes another instance.
        return MutableLiveData()
    }

}
