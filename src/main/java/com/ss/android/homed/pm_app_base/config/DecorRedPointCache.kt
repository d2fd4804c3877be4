/*
 * Persists one Long value through SharedPrefsCache. getLastShowTime reads it and setLastShowTime
 * writes it under the same pair of keys, so a value written is the one later read.
 */
package com.ss.android.homed.pm_app_base.config

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.common.SharedPrefsCache
import kotlin.jvm.JvmStatic

object DecorRedPointCache {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Both methods pass this key together with KEY_ROOT_APP_CONFIG, so changing either string
     * orphans values already stored.
     */
    private val KEY_LAST_SHOW_DECOR_QUALITY_UNION_RED_POINT = "KEY_LAST_SHOW_DECOR_QUALITY_UNION_RED_POINT"
    private val KEY_ROOT_APP_CONFIG = "ROOT_APP_CONFIG"

    @JvmStatic
    fun getLastShowTime(): Long {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39687
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        // 0 is passed as the fallback, so a value that was never written reads as 0.
        return SharedPrefsCache
                .getLong(KEY_ROOT_APP_CONFIG, KEY_LAST_SHOW_DECOR_QUALITY_UNION_RED_POINT, 0)
    }

    @JvmStatic
    fun setLastShowTime(time: Long) {
        if (PatchProxy.proxy(
                arrayOf(time),
                null,
                changeQuickRedirect,
                true,
                39688
            ).isSupported
        ) {
            return
        }
        SharedPrefsCache.putLong(KEY_ROOT_APP_CONFIG, KEY_LAST_SHOW_DECOR_QUALITY_UNION_RED_POINT, time)
    }

}
