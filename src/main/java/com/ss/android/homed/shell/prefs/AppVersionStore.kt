/*
 * Reads and writes one Int, the last opened app version, under key_last_open_app_version in the
 * shell_shared_preference store through SharedPrefsCache. LaunchTracer compares this value with
 * the current update version code.
 */
package com.ss.android.homed.shell.prefs

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.common.SharedPrefsCache

/**
 * 管理应用版本记录相关的键值存储
 */
object AppVersionStore {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取最后一次打开的应用版本号
     */
    fun getLastOpenAppVersion(): Int {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69186)
        if (result.isSupported) {
            return result.result as Int
        }
        // Returns 0 when nothing has been stored, so any positive version code counts as newer on
        // the first launch.
        return SharedPrefsCache.getInt(
            "shell_shared_preference",
            "key_last_open_app_version",
            0
        )
    }

    /**
     * 设置最后一次打开的应用版本号
     */
    fun setLastOpenAppVersion(version: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(version), this, changeQuickRedirect, false, 69185).isSupported) {
            return
        }
        SharedPrefsCache.putInt(
            "shell_shared_preference",
            "key_last_open_app_version",
            version
        )
    }
}
