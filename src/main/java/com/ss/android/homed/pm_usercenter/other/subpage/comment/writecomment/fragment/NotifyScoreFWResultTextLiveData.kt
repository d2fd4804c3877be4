/*
 * Function0 factory for a MutableLiveData of String values. The object stores no LiveData, only
 * the proxy hook field.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyScoreFWResultTextLiveData : Function0<MutableLiveData<String>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<String> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59185)
        // If the proxy reports isSupported, its result is cast and returned. Otherwise every call
        // allocates another empty MutableLiveData<String>, so values set on one instance never
        // reach observers of another.
        return if (result.isSupported) {
            result.result as MutableLiveData<String>
        } else {
            MutableLiveData<String>()
        }
    }
}
