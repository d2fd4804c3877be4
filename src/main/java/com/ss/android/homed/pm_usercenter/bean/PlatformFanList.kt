/*
 * Keeps per-platform fan entries parsed from a JSON array and looks them up by tab key.
 */
package com.ss.android.homed.pm_usercenter.bean

import android.text.TextUtils
import org.json.JSONArray

/**
 * PlatformFanList
 *
 * @Description: 平台粉丝信息
 */
class PlatformFanList(
        private val mPlatFormFanList: List<AppTab>
) {
    companion object {
        /** PlatformFanList解析 */
        @JvmStatic
        fun parsePlatformFanList(data: JSONArray?): PlatformFanList? {
            // A null or empty array, or one where no element parses, gives null, so an instance
            // always holds at least one entry.
            if (data != null && data.length() > 0) {
                val fanList = mutableListOf<AppTab>()
                for (i in 0 until data.length()) {
                    val fan = AppTab.parse(data.optJSONObject(i))
                    fan?.let { fanList.add(it) }
                }
                if (fanList.isNotEmpty()) {
                    return PlatformFanList(fanList)
                }
            }
            return null
        }
    }

    /** 根据tab获取粉丝信息 */
    fun findFanByTab(tab: String) = mPlatFormFanList.find { TextUtils.equals(tab, it.tab) }

    /**
     * Count of the first entry whose tab is "homed", or 0 when there is none.
     */
    fun getHomedCount() = findFanByTab("homed")?.count ?: 0
}
