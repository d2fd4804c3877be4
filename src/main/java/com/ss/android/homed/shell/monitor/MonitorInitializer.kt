/*
 * Sets up the ALog logger and the APM monitor at most once each and passes event and timing
 * reports through to b_2. initLogging and initApm both use double-checked locking. A volatile flag
 * is read outside the lock and read again under the single shared lock. The flag is set only after
 * every setup step has run, so a step that throws leaves it false and a later call retries. Both
 * methods do nothing when debug is true. initApm runs initLogging first through MonitorFacade,
 * then registers the cloud-message log callback, and only then hands the built config to a_2.a().
 */
package com.ss.android.homed.shell.monitor

import android.content.Context
import com.bytedance.apm.a_2
import com.bytedance.apm.b_2
import com.bytedance.apm.launch.c
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.services.apm.api.h
import com.monitor.cloudmessage.entity.ConsumerResult
import com.ss.android.agilelogger.ALog
import com.ss.android.agilelogger.ALogConfig
import com.ss.android.common.applog.NetUtil
import com.ss.android.common.applog.TeaAgent
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.ss.android.homed.shell.utils.AbiUtils
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.constants.ConstantsHM
import org.json.JSONObject

/**
 * 监控模块初始化器
 *
 * 负责 ALog 日志、APM 性能监控及云控日志回捞等监控功能的初始化
 */
object MonitorInitializer {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Written only inside synchronized(lock), after all logging setup has finished; volatile so
     * that the unlocked fast-path check in initLogging sees the write.
     */
    @Volatile
    private var logInitialized = false

    @Volatile
    private var apmInitialized = false

    /**
     * One monitor guards both setups; synchronized is reentrant, so initApm can hold it while
     * initLogging takes it again without deadlocking.
     */
    private val lock = Any()

    @JvmStatic
    fun initLogging(context: Context, debug: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context, (if (debug) 1 else 0).toByte()),
                null, changeQuickRedirect, true, 69123
            ).isSupported) return

        // A debug value of true skips the setup entirely, so neither ALog nor the crash config
        // below is set up through this path in that case.
        if (logInitialized || debug) return
        synchronized(lock) {
            if (logInitialized) return

            // ALog is built from the application context taken from AppContext2, while the context
            // argument is passed only to a_2.a() below.
            val appContext = AppContext2.getApplication2().applicationContext
            // The builder's a receives 20 * 1024 * 1024 = 20,971,520 and its b receives 2 * 1024 *
            // 1024 = 2,097,152.
            val logConfig = ALogConfig
                .Builder(appContext)
                .a(20 * 1024 * 1024)
                .b(2 * 1024 * 1024)
                .build()

            // ALog's debug mode follows ConstantsHM.DEBUG rather than the debug argument, which
            // has already caused an early return when true.
            ALog.setDebug(ConstantsHM.DEBUG)
            ALog.init(logConfig)

            val crashConfig = com.bytedance.apm.config.b
                .t()
                .b(false)
                .a(1000)
                .a(true)
                .a(
                    c
                        .a()
                        .b()
                        .a()
                        .c()
                        .d()
                        .a(10000L)
                        .e()
                )
            a_2.a().a(context, crashConfig.a())

            // Set last, so a throw in any step above leaves the flag false and the next call
            // redoes the whole setup.
            logInitialized = true
        }
    }

    @JvmStatic
    fun initApm(debug: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (debug) 1 else 0).toByte()),
                null, changeQuickRedirect, true, 69120
            ).isSupported) return

        if (apmInitialized || debug) return
        synchronized(lock) {
            if (apmInitialized) return

            val application = AppContext2.getApplication2()
            // This thread still holds lock here, and the nested synchronized(lock) in initLogging
            // re-enters it. Since debug is false at this point, initLogging does its work unless
            // it has already run.
            MonitorFacade.initLogging(application, debug)

            // Every builder argument is evaluated now, so the device ids, the server device id and
            // the version values are read once, at the moment initApm runs.
            val areaBuilder = com.bytedance.apm.config.c
                .a()
                .a(369486)
                .e(com.ss.android.deviceregister.a.t.f())
                .a(com.ss.android.deviceregister.a.t.c())
                .b(TeaAgent.getServerDeviceId())
                .c(HomeAppContext.getInstance().version)
                .d(HomeAppContext.getInstance().getUpdateVersionCode().toString())
                .e(true)
                .d(true)
                .a(true)
                .c(true)
                .b(false)
                .a(2500L)
                .a(
                    object : com.bytedance.apm.core.b {
                        // Builds a fresh map on each call: first the common network parameters
                        // from NetUtil.putCommonParams, then app_version, which overwrites any
                        // app_version key that the first call may have added.
                        override fun a(): Map<String, String>? {
                            val result = PatchProxy.proxy(
                                emptyArray<Any>(),
                                this, changeQuickRedirect, false, 69119
                            )
                            if (result.isSupported) return result.result as Map<String, String>?
                            val params = HashMap<String, String>()
                            NetUtil.putCommonParams(params, true)
                            params["app_version"] = HomeAppContext.getInstance().version
                            return params
                        }

                        override fun b(): String? {
                            return null
                        }

                        override fun c(): Long {
                            return 0L
                        }
                    }
                )
                .a(com.monitor.cloudmessage.b_2() as h)
                .a("cpu_abi", AbiUtils.getCpuAbi())
                .a("host_abi", AbiUtils.getHostAbi())

            // 云控回捞指定时间段内的 ALog 日志文件
            com.monitor.cloudmessage.a_2.a(object : com.monitor.cloudmessage.a.c {
                // Holds the file list from the last call of a with start < end. b reports on this
                // list, and a call to a with start >= end returns it unchanged, which may be null.
                private var logFiles: List<String>? = null
                override fun a(start: Long, end: Long, scene: JSONObject?): List<String>? {
                    val result = PatchProxy.proxy(
                        arrayOf<Any?>(start, end, scene),
                        this, changeQuickRedirect, false, 69118
                    )
                    if (result.isSupported) return result.result as List<String>?
                    if (start < end) {
                        // The flush is asynchronous, so the one-second sleep below gives it time
                        // to finish before the files are listed. The calling thread is blocked for
                        // that second.
                        ALog.asyncFlush()
                        try {
                            Thread.sleep(1000L)
                        } catch (e: InterruptedException) {
                            // An interrupt is printed and swallowed, the file lookup still runs,
                            // and catching the exception leaves the thread's interrupt flag
                            // cleared.
                            e.printStackTrace()
                        }
                        logFiles = ALog.getALogFiles(start, end)
                    }
                    return logFiles
                }

                override fun b(): ConsumerResult {
                    val result = PatchProxy.proxy(
                        emptyArray<Any>(),
                        this, changeQuickRedirect, false, 69117
                    )
                    if (result.isSupported) return result.result as ConsumerResult
                    // Reports success exactly when the stored list has at least one entry; a null
                    // or empty list yields failure with the message shown.
                    return logFiles.isNullOrEmpty().not().let {
                        ConsumerResult.build(it, if (it) "" else "homed alog file not get", null)
                    }
                }

            })

            // Runs only after the log callback above has been registered.
            a_2.a().a(areaBuilder.a())

            apmInitialized = true
        }
    }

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
                null, changeQuickRedirect, true, 69121
            ).isSupported) return
        // This method calls b_2.a and recordTimingAlt calls b_2.b, with the same seven arguments;
        // that choice is the only difference between the two.
        b_2.a(startTime, endTime, category, name, message, level, params)
    }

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
                null, changeQuickRedirect, true, 69128
            ).isSupported) return
        b_2.b(startTime, endTime, category, name, message, level, params)
    }

    @JvmStatic
    fun recordEvent(eventName: String?, params: JSONObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(eventName, params),
                null, changeQuickRedirect, true, 69127
            ).isSupported) return
        b_2.a(eventName, params)
    }

    @JvmStatic
    fun recordCountedEvent(eventName: String?, count: Int, params: JSONObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(eventName, count, params),
                null, changeQuickRedirect, true, 69125
            ).isSupported) return
        b_2.a(eventName, count, params)
    }

    @JvmStatic
    fun isEnabled(serviceName: String?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(serviceName),
            null, changeQuickRedirect, true, 69122
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Without a redirect, the answer comes straight from b_2.a(serviceName) on every call, and
        // nothing here caches it.
        return b_2.a(serviceName)
    }
}
