/*
 * Returns a Void-typed MutableLiveData that can carry only a signal, unless PatchProxy intercepts
 * the call and supplies its own.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.functions.Function0

object NotifyAdvisoryBubbleAutoExpandProvider : Function0<MutableLiveData<Void>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<Void> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61682)
        if (result.isSupported) {
            return result.result as MutableLiveData<Void>
        }
        // A new instance is made on each call, so senders and observers must hold on to one
        // returned value to share it.
        return MutableLiveData()
    }

}
