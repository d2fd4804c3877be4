/*
 * Singleton Function0 that produces a MutableLiveData holding String values. It follows the same
 * proxy-or-create pattern as the other factories in this package.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object NotifyCommentHintLiveData : Function0<MutableLiveData<String>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<String> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59171)
        // If the proxy reports isSupported, its result is returned after a cast; otherwise a new
        // LiveData is made. Repeated invocations therefore never share one instance, and observers
        // of an earlier result miss later posts.
        return if (result.isSupported) {
            result.result as MutableLiveData<String>
        } else {
            MutableLiveData<String>()
        }
    }
}
