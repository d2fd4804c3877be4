/*
 * Forwards impression log parameters and their callback to AppLogReporter.sendLogParams.
 */
package com.ss.android.homed.pm_app_base

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.impression.ImpressionHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams

object ImpressionReporter {

    @JvmField
    var changeQuickRedirect : ChangeQuickRedirect? = null

    @JvmStatic
    fun reportImpression(log: ILogParams?, callback: ImpressionHelper.ImpressionCallback?) {
        if(PatchProxy.proxy(arrayOf(log, callback), null, changeQuickRedirect, true, 39196).isSupported) {
            return
        }
        // When log is null nothing is sent, and the callback is not passed anywhere.
        log?.let {
            AppLogReporter.sendLogParams(it, callback)
        }
    }
}
