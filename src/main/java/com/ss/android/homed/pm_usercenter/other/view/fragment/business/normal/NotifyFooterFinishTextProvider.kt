/*
 * Supplies a MutableLiveData<String> through a Function0, with PatchProxy consulted first.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.functions.Function0

object NotifyFooterFinishTextProvider : Function0<MutableLiveData<String>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<String> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61687)
        if (result.isSupported) {
            return result.result as MutableLiveData<String>
        }
        // The default starts empty, so getValue returns null until a string is set, and each call
        // yields a separate instance.
        return MutableLiveData()
    }

}
