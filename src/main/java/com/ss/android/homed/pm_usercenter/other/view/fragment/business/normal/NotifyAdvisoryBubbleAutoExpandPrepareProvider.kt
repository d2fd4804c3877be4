/*
 * Provides a MutableLiveData<Void> through a Function0, after PatchProxy may answer with its own
 * instance.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.functions.Function0

object NotifyAdvisoryBubbleAutoExpandPrepareProvider : Function0<MutableLiveData<Void>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<Void> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61683)
        if (result.isSupported) {
            return result.result as MutableLiveData<Void>
        }
        // Void admits only null, so each set or post of null is a bare signal, and each call
        // returns a new instance.
        return MutableLiveData()
    }

}
