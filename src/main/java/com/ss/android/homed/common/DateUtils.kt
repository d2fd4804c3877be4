/*
 * Compares two epoch-millisecond timestamps by calendar day in the default time zone of the
 * Calendar instance.
 */
package com.ss.android.homed.common

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.util.Calendar

object DateUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 判断当前时间是否是同一天
     */
    @JvmStatic
    fun isSameDay(currentTime: Long, lastTime: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf(currentTime, lastTime), null, changeQuickRedirect, true, 37219)
        if (result.isSupported) return result.result as Boolean
        return try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = currentTime
            val lastTimeCalendar = Calendar.getInstance()
            lastTimeCalendar.timeInMillis = lastTime
            // The year is compared as well because day-of-year repeats every year: without it, two
            // times exactly one year apart on day 45 would count as the same day.
            calendar.get(Calendar.YEAR) == lastTimeCalendar.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == lastTimeCalendar.get(Calendar.DAY_OF_YEAR)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception yields false, so the times count as different days.
            false
        }
    }

}
