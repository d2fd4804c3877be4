/*
 * Provides a MutableLiveData of CommentData through a Function0, returning PatchProxy's instance
 * when the proxy reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData
import kotlin.jvm.functions.Function0

object NotifyForeignBusinessTipMsgProvider : Function0<MutableLiveData<CommentData>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<CommentData> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61689)
        if (result.isSupported) {
            return result.result as MutableLiveData<CommentData>
        }
        // Otherwise a new LiveData with no value is built on every call, so sender and observers
        // need the same returned object to reach each other.
        return MutableLiveData()
    }

}
