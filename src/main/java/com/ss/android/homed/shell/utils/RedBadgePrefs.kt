/*
 * Keeps one badge count as an int in a private SharedPreferences file opened lazily from the
 * application context. getCount and setCount share one key, and they and the prefs getter each
 * first let PatchProxy return a result in place of their own work.
 */
package com.ss.android.homed.shell.utils

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.common.AppContext2
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

/**
 * 红点角标数量的本地存储
 */
object RedBadgePrefs {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val prefsDelegate = lazy(LazyThreadSafetyMode.NONE) {
        AppContext2.getApplication2()
            .getSharedPreferences("red_point_config", Context.MODE_PRIVATE)
    }
    private val prefs: SharedPreferences
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69215)
            return (if (result.isSupported) result.result else prefsDelegate.value) as SharedPreferences
        }
    private const val badgeKey = "red_badge_name"

     @JvmStatic
    fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 69216)
        if (result.isSupported) {
            return result.result as Int
        }
        // A count that was never written reads as 0.
        return prefs.getInt(badgeKey, 0)
    }

     @JvmStatic
    fun setCount(count: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(count), null, changeQuickRedirect, true, 69217).isSupported) {
            return
        }
        prefs.edit()?.run {
            putInt(badgeKey, count)
            // apply makes the new value visible to getCount at once and writes it to disk later.
            apply()
        }
    }
}
