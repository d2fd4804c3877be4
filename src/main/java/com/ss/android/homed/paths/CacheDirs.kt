/*
 * Lazily fetches two strings from DeviceUtil for the application and keeps them: getCacheDir
 * stores what getDeviceId3 returns, and getExternalCacheDir stores what getAndroidId returns.
 * While a value is null or blank and an application exists, each call fetches it again. Once it is
 * non-blank, it is reused.
 */
package com.ss.android.homed.paths

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.common.DeviceUtil

object CacheDirs {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Volatile makes a value written on one thread visible to others, though two threads may both
     * fetch it on first use.
     */
    @Volatile
    private var cacheDir : String? = null

    fun getCacheDir(): String? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37289)
        if (result.isSupported) return result.result as String?
        return if (!cacheDir.isNullOrBlank()) {
            cacheDir
        } else {
            // With no application the field stays as it was, and a null or blank value is
            // returned.
            if (AppContext2.getApplication2() != null)
                cacheDir = DeviceUtil.getDeviceId3(AppContext2.getApplication2())
            cacheDir
        }
    }

    @Volatile
    private var externalCacheDir : String? = null

    fun getExternalCacheDir(): String? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37293)
        if (result.isSupported) return result.result as String?
        return if (!externalCacheDir.isNullOrBlank()) {
            externalCacheDir
        } else {
            if (AppContext2.getApplication2() != null)
                externalCacheDir = DeviceUtil.getAndroidId(AppContext2.getApplication2())
            externalCacheDir
        }
    }
}
