/*
 * Exposes the ad log reporter held by UserCenterManager as a no-argument Function0, so this
 * singleton object can be passed wherever such a function is expected.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter
import com.ss.android.homed.pm_usercenter.UserCenterManager
import kotlin.jvm.functions.Function0

object ADEventSenderProvider : Function0<ADLogReporter?> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ADLogReporter? {
        // An intercepted call returns its own result instead of asking UserCenterManager.
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 61668)
        if (result.isSupported) {
            return result.result as ADLogReporter?
        }
        // Whatever getAdProvider gives is returned as is, null included; nothing is cached, so
        // each call asks the manager again.
        return UserCenterManager.getInstance().getAdProvider()
    }

}
