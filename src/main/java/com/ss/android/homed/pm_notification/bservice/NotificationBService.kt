package com.ss.android.homed.pm_notification.bservice

import android.content.Context
import com.ss.android.homed.pi_notification.INotificationBService
import com.ss.android.homed.pm_notification.imalert.ImAlertPermissionHelper

/**
 * Thin service entry point. Both calls delegate to ImAlertPermissionHelper with the given Context.
 */
class NotificationBService : INotificationBService {

    override fun haveAlertPermission(context: Context): Boolean {
        return ImAlertPermissionHelper.hasFloatWindowPermission(context)
    }

    override fun requestAlertPermission(context: Context) {
        ImAlertPermissionHelper.showPermissionDialog(context)
    }
}
