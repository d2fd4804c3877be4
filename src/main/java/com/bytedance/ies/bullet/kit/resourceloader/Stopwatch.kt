/*
 * Measures uptime in milliseconds from construction: lap() gives the time since the previous lap,
 * and elapsed() gives the total since creation.
 */
package com.bytedance.ies.bullet.kit.resourceloader

import android.os.SystemClock
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class Stopwatch {
    private val startTime = SystemClock.uptimeMillis()
    private var lastTime = startTime
    private var lapStart = lastTime
    /**
     * Each call moves the lap start to now, so laps never overlap. Example: created at 1000, a lap
     * at 1250 returns 250 and a lap at 1400 returns 150, while elapsed() still counts from 1000.
     */
    fun lap(): Long {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 12444)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        lastTime = SystemClock.uptimeMillis()
        return (lastTime - lapStart).also { lapStart = lastTime }
    }

    fun elapsed(): Long {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 12443)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        return SystemClock.uptimeMillis() - startTime
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
