package com.ss.android.homed.lynx

import android.content.Context
import android.os.Build

/**
 * The global props every Lynx page starts with: platform, system and app version, screen density.
 */
object ServiceInfo {
    @JvmStatic
    fun createGlobalProps(context: Context): MutableMap<String, Any?> {
        val props = HashMap<String, Any?>()
        props["platform"] = "android"
        props["osVersion"] = Build.VERSION.RELEASE
        props["packageName"] = context.packageName
        props["appVersion"] = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        props["density"] = context.resources.displayMetrics.density
        return props
    }
}
