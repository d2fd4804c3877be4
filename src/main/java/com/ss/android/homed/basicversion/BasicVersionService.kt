/*
 * Declares a service that is initialized with a Context plus an isOpen flag, and that takes a
 * VersionListener.
 */
package com.ss.android.homed.basicversion

import android.content.Context
import com.bytedance.ies.sm.service.Module

@Module(className = "com.ss.android.homed.pm_basic_version.BasicVersionServiceModule",
        packageName = "com.ss.android.homed.pm_basic_version")
interface BasicVersionService {
    fun initialize(context: Context, isOpen: Boolean)
    fun setListener(war: VersionListener)
}
