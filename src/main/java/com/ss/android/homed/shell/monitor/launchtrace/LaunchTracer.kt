/*
 * Reports launch data to b, and does so only in the main process. traceLaunch calls b.a() with no
 * arguments. traceActivity and traceFirstDraw wait for the window's next draw, then post a task to
 * the front of mainHandler's queue. That task decides whether this is the first launch of the
 * current version and passes that mode, the activity class name and maxTimeMs to b.a. The volatile
 * tracing flag is checked before the draw listener is registered, and checked again inside the
 * task, where it is also set. As a result, only the first task to run reports, even if several
 * windows registered.
 */
package com.ss.android.homed.shell.monitor.launchtrace

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.Window
import com.bytedance.apm.trace.b
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.ss.android.homed.shell.prefs.AppVersionStore
import com.evsaria.android.utils.ProcessUtils
import curtains.onNextDraw

object LaunchTracer {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Volatile
    private var tracing = false

    /**
     * Handler() binds to the Looper of the thread that first reads this property, which is the
     * thread running the draw callback below.
     */
    private val mainHandler: Handler by lazy {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69133)
        if (result.isSupported) result.result as Handler else Handler()
    }

    private val handler: Handler
        get() {
            val result = PatchProxy.proxy(
                emptyArray<Any>(),
                this, changeQuickRedirect, false, 69135
            )
            if (result.isSupported) return result.result as Handler
            return mainHandler
        }

    @JvmStatic
    fun traceLaunch(context: Context?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context),
                null, changeQuickRedirect, true, 69136
            ).isSupported) return
        // context is only checked for null and is not passed on.
        if (context != null && ProcessUtils.isMainProcess) {
            b.a()
        }
    }

    @JvmStatic
    fun traceActivity(activity: Activity?, maxTimeMs: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, maxTimeMs),
                null, changeQuickRedirect, true, 69134
            ).isSupported) return
        // A null activity gives a null window, and traceFirstDraw returns early on either.
        traceFirstDraw(activity, activity?.window, maxTimeMs)
    }

    @JvmStatic
    fun traceFirstDraw(activity: Activity?, window: Window?, maxTimeMs: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, window, maxTimeMs),
                null, changeQuickRedirect, true, 69137
            ).isSupported) return
        if (activity == null || window == null) {
            return
        }
        if (!ProcessUtils.isMainProcess) {
            return
        }
        // A quick early exit; the flag is checked again in the task because several draw listeners
        // may be pending before any task runs.
        if (tracing) {
            return
        }

        window.onNextDraw {
            if (PatchProxy.proxy(
                    emptyArray<Any>(),
                    this, changeQuickRedirect, false, 69132
                ).isSupported) return@onNextDraw
            handler.postAtFrontOfQueue(
                Runnable {
                    if (PatchProxy.proxy(
                            emptyArray<Any>(),
                            this, changeQuickRedirect, false, 69131
                        ).isSupported) {
                        return@Runnable
                    }
                    if (tracing) return@Runnable
                    tracing = true
                    // 1：当前版本首次启动；2：非首次启动
                    val openMode: Int
                    val lastAppVersion = AppVersionStore.getLastOpenAppVersion()
                    // Example: a stored value of 0 (never written) and an update version code of
                    // 120 give mode 1 and store 120. On the next launch, 120 < 120 is false, so
                    // mode 2. A stored value above the current code also gives mode 2.
                    if (lastAppVersion < HomeAppContext.getInstance().getUpdateVersionCode()) {
                        openMode = 1
                        AppVersionStore.setLastOpenAppVersion(HomeAppContext.getInstance().getUpdateVersionCode())
                    } else {
                        openMode = 2
                    }
                    // activity is captured by both the draw listener and the task, so it stays
                    // referenced until the task has run.
                    b.a(openMode, activity.javaClass.name, maxTimeMs)
                }
            )
        }
    }
}
