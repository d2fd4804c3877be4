/*
 * Singleton Function0 that yields a MutableLiveData of Int. The object keeps only the proxy hook
 * and no reference to the holders it creates.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyImageRefreshLiveData : Function0<MutableLiveData<Int>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<Int> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59181)
        // If isSupported, the proxy's result replaces the default. Otherwise a new
        // MutableLiveData<Int> with no value comes back, and a later invoke returns a different
        // instance.
        return if (result.isSupported) {
            result.result as MutableLiveData<Int>
        } else {
            MutableLiveData<Int>()
        }
    }
}
