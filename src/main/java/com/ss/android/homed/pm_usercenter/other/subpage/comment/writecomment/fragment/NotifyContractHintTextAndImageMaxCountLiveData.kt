/*
 * Creates a MutableLiveData carrying Pair<String, Int> values and exposes itself as a Function0
 * factory. No instance is stored; every invoke either defers to PatchProxy or builds a new holder.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 合同评论提示相关的
 */
object NotifyContractHintTextAndImageMaxCountLiveData : Function0<MutableLiveData<Pair<String, Int>>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableLiveData<Pair<String, Int>> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 59175)
        // If isSupported is true, the proxied object is returned as this LiveData type. Otherwise
        // a fresh MutableLiveData without a value is built, and two calls never return the same
        // holder.
        return if (result.isSupported) {
            result.result as MutableLiveData<Pair<String, Int>>
        } else {
            MutableLiveData<Pair<String, Int>>()
        }
    }
}
