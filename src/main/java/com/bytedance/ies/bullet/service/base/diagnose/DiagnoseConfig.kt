/*
 * Bundles diagnose settings, the converter and two loggers, and records wall-clock and
 * boot-elapsed times at construction so that elapsed-realtime stamps can later be mapped to
 * wall-clock time.
 */
package com.bytedance.ies.bullet.service.base.diagnose

import android.os.SystemClock

class DiagnoseConfig(
    val isDebug: Boolean = true,
    val basicInfo: BasicInfo,
    val runtimeInfoProvider: RuntimeInfoProvider,
    val logBeanConverter: LogBeanConverter = DefaultLogBeanConverter(),
    val diagnoseLogger: Logger2 = DefaultLogger(),
    val pureLogger: Logger2 = DefaultLogger(),
    val enable: Boolean = true,
) {
    var logMsgPrefix: String? = null

    @Suppress("MemberVisibilityCanBePrivate")
    val initTimeStamp: Long = System.currentTimeMillis()
    val initElapsedRealTime = SystemClock.elapsedRealtime()

    @Suppress("MemberVisibilityCanBePrivate")
    fun getClockTimeFromTimeMills(targetTime: Long): Long {
        // Values below the wall-clock start are treated as elapsed-realtime and shifted by the
        // offset; for example, with start 1000000 and elapsed 5000, target 6000 gives 1001000.
        return if (targetTime < initTimeStamp) {
            targetTime + (initTimeStamp - initElapsedRealTime)
        } else {
            targetTime
        }
    }
}
