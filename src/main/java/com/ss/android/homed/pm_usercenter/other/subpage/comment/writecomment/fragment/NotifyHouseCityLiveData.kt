/*
 * Creates a MutableLiveData that carries ICity values, acting as a Function0 factory. Each invoke
 * either passes through a proxied result or allocates a new holder.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.location.ICity

object NotifyHouseCityLiveData : Function0<MutableLiveData<ICity>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<ICity> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59180)
        // A supported PatchProxy result is cast to MutableLiveData<ICity>; the ICity type argument
        // is not checked at runtime. Otherwise a fresh, valueless MutableLiveData is returned,
        // distinct on every call.
        return if (result.isSupported) {
            result.result as MutableLiveData<ICity>
        } else {
            MutableLiveData<ICity>()
        }
    }
}
