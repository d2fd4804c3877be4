/*
 * Provides a MutableLiveData<Int> through a Function0, with PatchProxy able to return a
 * replacement first.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.functions.Function0

object NotifyHeadVideoBindVideoEngineProvider : Function0<MutableLiveData<Int>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<Int> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61692)
        if (result.isSupported) {
            return result.result as MutableLiveData<Int>
        }
        // Each call that PatchProxy does not take builds a new LiveData, which holds null until an
        // Int is set.
        return MutableLiveData()
    }

}
