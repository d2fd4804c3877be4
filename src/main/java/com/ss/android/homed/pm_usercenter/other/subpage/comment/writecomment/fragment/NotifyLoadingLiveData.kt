/*
 * Supplies a Boolean MutableLiveData through Function0.invoke. It creates the holder per call
 * instead of storing one in this singleton.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyLoadingLiveData : Function0<MutableLiveData<Boolean>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<Boolean> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59184)
        // The proxied result is used when PatchProxy reports support. Otherwise the new holder
        // starts without a value rather than false, so the caller must keep the instance it
        // observes.
        return if (result.isSupported) {
            result.result as MutableLiveData<Boolean>
        } else {
            MutableLiveData<Boolean>()
        }
    }
}
