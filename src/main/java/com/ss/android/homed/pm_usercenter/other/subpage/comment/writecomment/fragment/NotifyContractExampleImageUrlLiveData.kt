/*
 * Function0 singleton that creates a MutableLiveData for String values. Its invoke either hands
 * back a proxied result or constructs a new holder.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyContractExampleImageUrlLiveData : Function0<MutableLiveData<String>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<String> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59174)
        // The cast succeeds only if the proxied object is a MutableLiveData, and its String
        // element type goes unchecked. Otherwise each call creates a separate empty holder, so the
        // caller must keep the one it got.
        return if (result.isSupported) {
            result.result as MutableLiveData<String>
        } else {
            MutableLiveData<String>()
        }
    }
}
