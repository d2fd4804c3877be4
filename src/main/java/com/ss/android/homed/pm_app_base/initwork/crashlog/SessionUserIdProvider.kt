/*
 * Gives the crash callback the signed-in user's numeric id, read from the user center service's
 * account.
 */
package com.ss.android.homed.pm_app_base.initwork.crashlog

import android.text.TextUtils
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.shell.crash.ShellCrashCallback

object SessionUserIdProvider : ShellCrashCallback.UserIdProvider {
    override fun getUserId(): Long {
        // Stays 0 when the service or account is missing, the id is empty, or it fails to parse,
        // e.g. "abc" throws and the catch leaves 0.
        var id = 0L
        ServiceLocator.getUserCenterService()?.let { userCenterService ->
            if (userCenterService.account != null && !TextUtils.isEmpty(userCenterService.account?.userId)) {
                try {
                    id = userCenterService.account?.userId?.toLong() ?: 0
                } catch (e: Exception) {
                }
            }
        }
        return id
    }
}
