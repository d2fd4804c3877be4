/*
 * Hands out a MutableLiveData of ActivityCardInfo through a Function0, asking PatchProxy first
 * whether to return its own instance.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo
import kotlin.jvm.functions.Function0

/**
 * 通知打开活动弹窗提供
 */
object NotifyActivityDialogProvider : Function0<MutableLiveData<ActivityCardInfo>> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): MutableLiveData<ActivityCardInfo> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61681)
        if (result.isSupported) {
            return result.result as MutableLiveData<ActivityCardInfo>
        }
        // Otherwise each call builds a new LiveData with no value, so observers only see posts
        // made to the same returned instance.
        return MutableLiveData()
    }
}
