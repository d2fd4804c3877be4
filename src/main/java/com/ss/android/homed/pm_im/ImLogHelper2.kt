/*
 * Static helper that passes non-null log params and their impression callback on to
 * ImLogHelper.logParamsByEvent, after the usual PatchProxy check; a null param logs nothing.
 */
package com.ss.android.homed.pm_im

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.impression.ImpressionHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams

object ImLogHelper2 {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun reportImpression(param: ILogParams?, actionInfo: ImpressionHelper.ImpressionCallback?) {
        if (PatchProxy.proxy(arrayOf(param, actionInfo), null, changeQuickRedirect, true, 43864).isSupported) {
            return
        }
        if (param != null) {
            ImLogHelper.logParamsByEvent(param, actionInfo)
        }
    }
}
