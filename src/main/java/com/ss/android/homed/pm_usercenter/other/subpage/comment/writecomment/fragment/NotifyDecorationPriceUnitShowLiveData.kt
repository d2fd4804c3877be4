/*
 * Produces a MutableLiveData of Boolean on each invoke. The object holds no LiveData itself, only
 * the proxy hook field.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyDecorationPriceUnitShowLiveData : Function0<MutableLiveData<Boolean>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<Boolean> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59177)
        // The proxied result wins when supported. Otherwise the new MutableLiveData has no value,
        // which observers cannot tell apart from never having been set, rather than from false.
        return if (result.isSupported) {
            result.result as MutableLiveData<Boolean>
        } else {
            MutableLiveData<Boolean>()
        }
    }
}
