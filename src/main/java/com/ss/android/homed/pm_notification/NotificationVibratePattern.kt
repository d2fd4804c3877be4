/*
 * A fixed nine-value array of longs, exposed to Java as a static field.
 */
package com.ss.android.homed.pm_notification

object NotificationVibratePattern {
    @JvmField
    val pattern: LongArray = longArrayOf(100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L)
}
