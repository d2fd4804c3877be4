/*
 * Factory for a Boolean MutableLiveData, callable as a () -> MutableLiveData<Boolean> because it
 * implements Function0. Nothing is cached between calls.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyHouseAreaUnitShowLiveData : Function0<MutableLiveData<Boolean>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<Boolean> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59179)
        // Returns the proxied object when PatchProxy reports support. Otherwise a new holder
        // starts with no value, and since invocations do not share it, the caller must keep the
        // returned reference.
        return if (result.isSupported) {
            result.result as MutableLiveData<Boolean>
        } else {
            MutableLiveData<Boolean>()
        }
    }
}
