/*
 * Supplies the fallback MessageExpInfo, with group zero, for when no stored setting exists.
 */
package com.ss.android.homed.pm_app_base.messagecenter.settings

class MessageExpInfoProvider {
    fun createDefault(): MessageExpInfo = MessageExpInfo(0)
}
