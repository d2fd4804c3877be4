/*
 * Forwards impression log parameters and an optional callback to ImpressionLogger.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message.impression

import com.bytedance.android.homed.decoration.bm_decoration.report.ImpressionLogger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams

/**
 * 曝光上报
 */

@JvmField
var quickRedirect: ChangeQuickRedirect? = null

fun reportImpression(params: ILogParams?, callback: ImpressionCallback?) {
    // If a patch set in quickRedirect supports this call, it handles the call and the body is
    // skipped.
    if (PatchProxy.proxy(arrayOf<Any?>(params, callback), null, quickRedirect, true, 527).isSupported) {
        return
    }
    // A null params drops the event, while a null callback is passed on as it is.
    params ?: return
    ImpressionLogger.logEvent(params, callback)
}
