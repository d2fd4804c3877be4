/*
 * Holds one app entry parsed from JSON: the tab key, named and anonymous counts, and an open URL.
 * The companion's parse builds it from a JSONObject. The tab key then selects a display name and
 * an Android package name, with an empty string for any unknown key.
 */
package com.ss.android.homed.pm_usercenter.bean

import org.json.JSONObject

class AppTab(val mTab: String, val mCount: Int, private val mAnonymousCount: Int, val mOpenUrl: String) {

    val tab: String
        get() = mTab

    val count: Int
        get() = mCount

    /**
     * Sum of both counts, e.g. count 3 and anonymous_count 2 give 5.
     */
    val totalCount: Int
        get() = mAnonymousCount + mCount

    val displayName: String
        get() {
            this.run {
                return when (mTab) {
                    "homed" -> "住小帮"
                    "aweme" -> "抖音"
                    "toutiao" -> "今日头条"
                    "xigua" -> "西瓜视频"
                    else -> ""
                }
            }
        }

    val packageName: String
        get() {
            this.run {
                return when (mTab) {
                    "homed" -> "com.ss.android.homed"
                    "aweme" -> "com.ss.android.ugc.aweme"
                    "toutiao" -> "com.ss.android.article.news"
                    "xigua" -> "com.ss.android.article.video"
                    else -> ""
                }
            }
        }


    companion object AppTabParser {

        @JvmStatic
        fun parse(jsonObject: JSONObject?): AppTab? {
            if (jsonObject != null) {
                val tab = jsonObject.optString("tab")
                val count = jsonObject.optInt("count")
                val anonymousCount = jsonObject.optInt("anonymous_count")
                val openUrl = jsonObject.optString("open_url")
                // optString yields an empty string for a missing tab, so such entries are dropped
                // as null.
                return if (tab.isNotBlank()) AppTab(tab, count, anonymousCount, openUrl) else null
            }
            return null
        }

    }

}
