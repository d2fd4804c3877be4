package com.ss.android.homed.pm_notification.bservice

import android.content.Context
import com.ss.android.homed.pi_notification.INotificationBService
import com.ss.android.homed.pm_notification.imalert.AlertPermissionHelper

/**
 * Thin service entry point. Both calls delegate to AlertPermissionHelper with the given Context.
 */
class NotificationBService : INotificationBService {

    override fun haveAlertPermission(context: Context): Boolean {
        return AlertPermissionHelper.hasOverlayPermission(context)
    }

    override fun requestAlertPermission(context: Context) {
        AlertPermissionHelper.requestPermission(context)
    }
}
