/*
 * Builds a MutableLiveData whose values are Pair<Int, Boolean>. The object is itself the factory
 * function, so invoking it (or passing it as a () -> ... lambda) yields the holder.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyCommentInputCountLiveData : Function0<MutableLiveData<Pair<Int, Boolean>>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<Pair<Int, Boolean>> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59172)
        // Only the outer MutableLiveData type is checked at runtime, and the Pair<Int, Boolean>
        // type argument is not. Without proxy support, each invoke returns a fresh holder with no
        // initial value.
        return if (result.isSupported) {
            result.result as MutableLiveData<Pair<Int, Boolean>>
        } else {
            MutableLiveData<Pair<Int, Boolean>>()
        }
    }
}
