/*
 * Its Module annotation names a package and implementing class. Callers get a Fragment from it and
 * register LifecycleCallbacks.
 */
package com.ss.android.homed.localservice

import androidx.fragment.app.Fragment
import com.bytedance.ies.sm.service.Module

@Module(
    packageName = "com.ss.android.homed.pm_local",
    className = "com.ss.android.homed.pm_local.LocalServiceModule"
)
interface LocalServiceApi {

    fun getFragment(): Fragment

    fun registerCallback(callback: LifecycleCallbacks)
}
