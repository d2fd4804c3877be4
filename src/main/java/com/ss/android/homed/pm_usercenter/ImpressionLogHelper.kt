/*
 * Forwards an impression's log params and callback to UserCenterLogHelper.reportEventParams,
 * unless PatchProxy handles the call or no callback is given.
 */
package com.ss.android.homed.pm_usercenter

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.impression.ImpressionHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams

object ImpressionLogHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun reportImpression(params: ILogParams?, callback: ImpressionHelper.ImpressionCallback?) {
        // A null params still goes through; only a null callback stops the report.
        if (!PatchProxy.proxy(arrayOf(params, callback), null, changeQuickRedirect, true, 49821).isSupported && callback != null) {
            UserCenterLogHelper.reportEventParams(params, callback)
        }
    }
}
