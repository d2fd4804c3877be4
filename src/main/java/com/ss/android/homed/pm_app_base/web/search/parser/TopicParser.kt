/*
 * Builds a HotTopicList for a titled topic block from a response object, with one HotTopic per
 * entry in its "topics" array. parseData passes straight to parseTopic, which PatchProxy can take
 * over.
 */
package com.ss.android.homed.pm_app_base.web.search.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_app_base.web.search.bean.HotTopic
import com.ss.android.homed.pm_app_base.web.search.bean.HotTopicList
import org.json.JSONObject

/**
 *テーマ関連解析
 */
class TopicParser : ResponseParser<HotTopicList>() {

    override fun parseData(jsonObject: JSONObject?): HotTopicList? {
        return parseTopic(jsonObject)
    }

    fun parseTopic(jsonObject: JSONObject?): HotTopicList? {
        val proxyResult = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 42972)
        if (proxyResult.isSupported) {
            return proxyResult.result as HotTopicList?
        }
        // A null object, or a "topics" value that is missing or not an array, ends parsing with
        // null.
        val jsonArray = jsonObject?.optJSONArray("topics") ?: return null

        // An empty array also gives null, so a returned list always comes from at least one array
        // entry.
        if (jsonArray.length() <= 0) {
            return null
        }

        // The block's title and "more" text come from the outer object. jsonObject is non-null
        // here because the earlier return covered null.
        val topics = HotTopicList(jsonObject?.optString("title"), jsonObject?.optString("more"))
        for (i in 0 until jsonArray.length()) {
            val itemJsonObject = jsonArray.optJSONObject(i)
            // No entry is skipped. A non-object entry gives a null itemJsonObject, and a HotTopic
            // is still built with all-null fields.
            val hotTopic = HotTopic(itemJsonObject?.optString("tid"),
                    itemJsonObject?.optString("gid"),
                    itemJsonObject?.optString("icon"),
                    itemJsonObject?.optString("title"),
                    itemJsonObject?.optString("display_url"))

            // Every array index produces one HotTopic that is passed to addItem, in array order.
            topics.addItem(hotTopic)
        }
        return topics
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
