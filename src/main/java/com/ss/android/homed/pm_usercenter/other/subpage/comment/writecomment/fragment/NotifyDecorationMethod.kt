/*
 * Factory object for a MutableLiveData holding a Triple of three Strings. Implementing Function0
 * lets the object serve directly as the initializer wherever a () ->
 * MutableLiveData<Triple<String, String, String>> is required.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 装修相关的
 */
object NotifyDecorationMethod : Function0<MutableLiveData<Triple<String, String, String>>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<Triple<String, String, String>> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59176)
        // A supported proxy result is returned after an unchecked generic cast. Otherwise a new,
        // empty MutableLiveData is created on each call, so anything observing an earlier instance
        // sees no values set on a later one.
        return if (result.isSupported) {
            result.result as MutableLiveData<Triple<String, String, String>>
        } else {
            MutableLiveData<Triple<String, String, String>>()
        }
    }
}
