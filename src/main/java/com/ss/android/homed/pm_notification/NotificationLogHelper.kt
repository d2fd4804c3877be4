/*
 * Sends log params to PmTracker with an optional impression callback, and does nothing when the
 * params are null.
 */
package com.ss.android.homed.pm_notification

import com.ss.android.homed.impression.ImpressionHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams

object NotificationLogHelper {

    @JvmStatic
    fun logEvent(params: ILogParams?, callback: ImpressionHelper.ImpressionCallback? = null) {
        if (params != null) {
            // 提交日志
            PmTracker.track(params, callback)
        }
    }
}
