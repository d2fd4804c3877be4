/*
 * Supplies a MutableLiveData holding a DiffUtil.DiffResult as a Function0, after PatchProxy may
 * return its own instance.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.functions.Function0

object NotifyHeadMediaChangedProvider : Function0<MutableLiveData<DiffUtil.DiffResult>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<DiffUtil.DiffResult> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61691)
        if (result.isSupported) {
            return result.result as MutableLiveData<DiffUtil.DiffResult>
        }
        // A new LiveData with no value is made per call, so an observer reading it before any post
        // gets null and must check for it.
        return MutableLiveData()
    }

}
