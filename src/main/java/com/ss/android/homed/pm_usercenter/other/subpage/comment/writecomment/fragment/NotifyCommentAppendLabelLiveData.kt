/*
 * Factory for a MutableLiveData that carries String values. Because it implements Function0, it
 * can be passed wherever a () -> MutableLiveData<String> is expected, such as a lazy initializer.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyCommentAppendLabelLiveData : Function0<MutableLiveData<String>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<String> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59170)
        // A supported PatchProxy result is cast and returned instead. Otherwise each call builds a
        // new, empty MutableLiveData with no value, so callers must keep the instance they
        // receive; a second call gives a different object.
        return if (result.isSupported) {
            result.result as MutableLiveData<String>
        } else {
            MutableLiveData<String>()
        }
    }
}
