package com.ss.android.homed.pm_notification.imalert

import android.content.Context

/**
 * Decides whether a strong IM notice may show as the lock-screen alert: only while the screen is
 * locked or off, and only when the app may draw over other windows.
 */
object LockScreenAlertHelper {

    fun canShowLockScreenAlert(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return ImAlertPermissionHelper.isScreenLockedOrOff(context) && ImAlertPermissionHelper.hasFloatWindowPermission(context)
    }
}
