/*
 * Builds a MutableLiveData whose values are Pair<Int, Int>, exposed through Function0.invoke. The
 * object can stand in for a () -> MutableLiveData<Pair<Int, Int>> lambda.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyImageRemoveLiveData : Function0<MutableLiveData<Pair<Int, Int>>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<Pair<Int, Int>> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59182)
        // The proxied object is returned when supported, with only the MutableLiveData type
        // verified at runtime. Otherwise each invoke makes an empty holder that shares nothing
        // with earlier ones.
        return if (result.isSupported) {
            result.result as MutableLiveData<Pair<Int, Int>>
        } else {
            MutableLiveData<Pair<Int, Int>>()
        }
    }
}
