/*
 * Hands out a MutableLiveData<Boolean> as a Function0, and an intercepted PatchProxy call supplies
 * the instance instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.functions.Function0

object NotifyFooterLoadMoreProvider : Function0<MutableLiveData<Boolean>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<Boolean> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61688)
        if (result.isSupported) {
            return result.result as MutableLiveData<Boolean>
        }
        // Without interception a new LiveData is made per call, and it holds null rather than
        // false until a value is set.
        return MutableLiveData()
    }

}
