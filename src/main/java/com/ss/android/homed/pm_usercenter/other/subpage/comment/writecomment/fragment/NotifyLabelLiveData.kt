/*
 * Factory object for a MutableLiveData carrying Pair<Int, List<String>> values. Invoking it either
 * defers to PatchProxy or constructs a new holder.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyLabelLiveData : Function0<MutableLiveData<Pair<Int, List<String>>>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<Pair<Int, List<String>>> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59183)
        // A supported proxy result is cast to this nested generic type, and neither the Int nor
        // the List<String> part is checked. Otherwise a fresh MutableLiveData with no value is
        // returned, a new object on each call.
        return if (result.isSupported) {
            result.result as MutableLiveData<Pair<Int, List<String>>>
        } else {
            MutableLiveData<Pair<Int, List<String>>>()
        }
    }
}
