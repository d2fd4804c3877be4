/*
 * Function0 singleton returning a MutableLiveData of Boolean values. It is built freshly per call
 * unless PatchProxy supplies the result.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyFormShowLiveData : Function0<MutableLiveData<Boolean>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<Boolean> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59178)
        // When isSupported, the proxy's object is cast and returned. Otherwise every call
        // constructs another empty MutableLiveData<Boolean>, so the caller must hold onto the
        // instance it observes and updates.
        return if (result.isSupported) {
            result.result as MutableLiveData<Boolean>
        } else {
            MutableLiveData<Boolean>()
        }
    }
}
