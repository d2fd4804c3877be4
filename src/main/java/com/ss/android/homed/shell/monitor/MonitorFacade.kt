/*
 * Exposes the monitoring calls as static methods and forwards each one unchanged to
 * MonitorInitializer, which handles the logging setup, the APM setup and event reporting.
 * JvmStatic lets Java callers call these methods without going through INSTANCE. Each method first
 * passes its arguments and its own id to PatchProxy.proxy. When the result reports isSupported,
 * the method returns at once and MonitorInitializer is not reached; isEnabled returns the
 * redirected Boolean in that case. No state is kept here besides changeQuickRedirect, and initApm
 * in MonitorInitializer calls back into initLogging here, so callers do not need to call both.
 */
package com.ss.android.homed.shell.monitor

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

/**
 * 监控功能统一入口
 *
 * 为外部模块提供监控功能的门面类
 */
object MonitorFacade {

    /**
     * JvmField makes this a plain static field, and all seven methods below pass it as the
     * redirect argument to PatchProxy.proxy.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 初始化日志系统
     */
    @JvmStatic
    fun initLogging(context: Context, debug: Boolean) {
        // The Boolean is packed as a Byte, 1 for true and 0 for false, before it goes into the
        // argument array; initApm does the same.
        if (PatchProxy.proxy(arrayOf<Any>(context, (if (debug) 1 else 0).toByte()), null, changeQuickRedirect, true, 69109).isSupported) {
            return
        }
        MonitorInitializer.initLogging(context, debug)
    }

    /**
     * 初始化性能监控
     */
    @JvmStatic
    fun initApm(debug: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (debug) 1 else 0).toByte()), null, changeQuickRedirect, true, 69106).isSupported) {
            return
        }
        MonitorInitializer.initApm(debug)
    }

    /**
     * 记录性能事件
     */
    @JvmStatic
    fun recordEvent(eventName: String?, params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventName, params), null, changeQuickRedirect, true, 69113).isSupported) {
            return
        }
        MonitorInitializer.recordEvent(eventName, params)
    }

    /**
     * 记录计数事件
     */
    @JvmStatic
    fun recordCountedEvent(eventName: String?, count: Int, params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventName, count, params), null, changeQuickRedirect, true, 69111).isSupported) {
            return
        }
        MonitorInitializer.recordCountedEvent(eventName, count, params)
    }

    /**
     * 记录计时事件
     */
    @JvmStatic
    fun recordTiming(
        startTime: Long,
        endTime: Long,
        category: String?,
        name: String?,
        message: String?,
        level: Int,
        params: JSONObject?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(startTime, endTime, category, name, message, level, params),
                null, changeQuickRedirect, true, 69114
            ).isSupported) return
        // All seven arguments are forwarded in the same order, and startTime and endTime go
        // through with no check that the end comes after the start.
        MonitorInitializer.recordTimingAlt(startTime, endTime, category, name, message, level, params)
    }

    /**
     * 记录计时事件（备用通道）
     */
    @JvmStatic
    fun recordTimingAlt(
        startTime: Long,
        endTime: Long,
        category: String?,
        name: String?,
        message: String?,
        level: Int,
        params: JSONObject?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(startTime, endTime, category, name, message, level, params),
                null, changeQuickRedirect, true, 69108
            ).isSupported) return
        MonitorInitializer.recordTiming(startTime, endTime, category, name, message, level, params)
    }

    /**
     * 检查功能是否启用
     */
    @JvmStatic
    fun isEnabled(serviceName: String?): Boolean {
        // The redirected value is cast straight to Boolean, so a redirect for this id must yield a
        // non-null Boolean or the cast throws.
        val result = PatchProxy.proxy(arrayOf<Any?>(serviceName), null, changeQuickRedirect, true, 69107)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return MonitorInitializer.isEnabled(serviceName)
    }
}
