/*
 * Provides a MutableLiveData<Unit> as a Function0, after giving PatchProxy the chance to return
 * one.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.functions.Function0

object NotifyFollowStateProvider : Function0<MutableLiveData<Unit>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<Unit> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61686)
        if (result.isSupported) {
            return result.result as MutableLiveData<Unit>
        }
        // Unit carries no data, so setting it only notifies observers, and a fresh instance per
        // call means callers must share one.
        return MutableLiveData()
    }

}
