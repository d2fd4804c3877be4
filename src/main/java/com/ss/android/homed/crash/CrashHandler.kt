/*
 * Installs, once per process, a default uncaught-exception handler that drops finalizer-watchdog
 * timeouts raised off the main thread and hands every other crash to the handler that was set
 * before it.
 */
package com.ss.android.homed.crash

import android.os.Looper
import com.ss.android.homed.coroutine.CoroutineLaunchers

object CrashHandler {

    @Volatile
    private var installed = false
    
    private val filters: Array<FinalizerTimeoutFilter> by lazy {
        arrayOf(FinalizerTimeoutFilter())
    }

    fun installHandler() {
        if (installed) return
        // Installation runs asynchronously, so the handler may not be in place yet when
        // installHandler returns; the volatile flag, checked again under the lock, keeps
        // concurrent calls from chaining it twice.
        CoroutineLaunchers.post(Runnable {
            if (installed) return@Runnable
            // 保险：确保只安装一次
            synchronized(CrashHandler) {
                if (installed) return@Runnable
                try {
                    val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler { t, e ->
                        if (Looper.getMainLooper().thread != t && filters.any { it.isFinalizerTimeout(t, e) }) {
                            // swallowed: not forwarded to the previous handler
                        } else {
                            previousHandler?.uncaughtException(t, e)
                        }
                    }
                    installed = true
                } catch (e: Throwable) {
                    // ignore
                }
            }
        })
    }
}
