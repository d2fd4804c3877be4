/*
 * Builds one page of ThreeDCase from a response. Paging fields are copied from the top-level
 * object, and each item of the data array becomes a Feed added to the list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.parser

import android.text.TextUtils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ThreeDCase
import com.ss.android.homed.pu_feed_card.bean.Feed

import org.json.JSONObject

class ThreeDCaseParser : ResponseParser<Any>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun parseData(json: JSONObject): Any? {
        return parse(json)
    }

    fun parse(json: JSONObject?): ThreeDCase? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(json),
            this,
            changeQuickRedirect,
            false,
            63392
        )
        if (result.isSupported) {
            return result.result as ThreeDCase?
        }
        if (json != null) {
            val list = getJsonArray(json, "data")
            val totalNumber = getInt(json, "total_number")
            val hasMoreToRefresh = getBoolean(json, "has_more_to_refresh")
            val hasMore = getBoolean(json, "has_more")
            // The cursor prefers max_publish_time and falls back to offset only when that value is
            // null or empty. For example, {"max_publish_time":"","offset":"20"} gives offset "20".
            var offset = getString(json, "max_publish_time")
            if (TextUtils.isEmpty(offset)) {
                offset = getString(json, "offset")
            }


            return ThreeDCase().apply {
                this@apply.totalNumber = totalNumber
                this@apply.isHasMore = hasMore
                this@apply.isHasMoreToRefresh = hasMoreToRefresh
                this@apply.offset = offset

                if (list != null) {
                    for (i in 0 until list.length()) {
                        // Items for which Feed.buildFromJson returns null are skipped by continue,
                        // so the list can be shorter than the data array. A missing data array
                        // leaves an empty list with the paging fields still set.
                        add(Feed.buildFromJson(getJsonObject(list, i)) ?: continue)
                    }
                }
            }
        }
        return null
    }
}
