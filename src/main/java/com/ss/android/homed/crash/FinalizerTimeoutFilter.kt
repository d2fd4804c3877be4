/*
 * Recognises a TimeoutException thrown on a thread whose name contains FinalizerWatchdogDaemon, so
 * CrashHandler can withhold it from the previous handler.
 */
package com.ss.android.homed.crash

import java.util.concurrent.TimeoutException

/**
 * 系统触发 FinalizerWatchdogDaemon 超时后，会导致一些奇怪的
 * ANR/Crash ,和具体的业务页面堆栈无关，
 * 不上报
 */
class FinalizerTimeoutFilter {

    fun isFinalizerTimeout(thread: Thread?, exception: Throwable?): Boolean {
        return thread != null && !thread.name.isNullOrBlank() && exception != null &&
            thread.name.contains("FinalizerWatchdogDaemon") && exception is TimeoutException
    }
}
