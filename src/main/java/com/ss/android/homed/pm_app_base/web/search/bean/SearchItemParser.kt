/*
 * Builds one SearchItem from the JSON object at a given array index, reading each field with
 * JsonUtils.optNonEmptyString under a snake_case key. A supported PatchProxy result, checked first
 * with a null receiver, replaces the parse entirely; SearchCardParser calls this once for each
 * items entry.
 */
package com.ss.android.homed.pm_app_base.web.search.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils

import org.json.JSONArray

object SearchItemParser {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseItem(array: JSONArray?, index: Int): EntryItem2? {
        val proxy = PatchProxy.proxy(
            arrayOf(array, index.toInt()),
            null, changeQuickRedirect, true, 42881
        )
        if (proxy.isSupported) {
            return proxy.result as EntryItem2?
        }

        // A null array, or an element that is absent or not an object, returns null, which
        // SearchCardParser treats as an entry to skip.
        if (array != null) {
            val itemJson = array.optJSONObject(index)
            if (itemJson != null) {
                val userId = JsonUtils.optNonEmptyString(itemJson, "user_id")
                val name = JsonUtils.optNonEmptyString(itemJson, "name")
                val avatarUrl = JsonUtils.optNonEmptyString(itemJson, "avatar_url")
                val avgPrice = JsonUtils.optNonEmptyString(itemJson, "avg_price")
                val description = JsonUtils.optNonEmptyString(itemJson, "description")
                val jumpUrl = JsonUtils.optNonEmptyString(itemJson, "jump_url")
                val distance = JsonUtils.optNonEmptyString(itemJson, "distance")
                val keyWord = JsonUtils.optNonEmptyString(itemJson, "keyword")
                val icon = JsonUtils.optNonEmptyString(itemJson, "icon")
                val displayUrl = JsonUtils.optNonEmptyString(itemJson, "display_url")
                val gid = JsonUtils.optNonEmptyString(itemJson, "gid")
                val tid = JsonUtils.optNonEmptyString(itemJson, "tid")
                val title = JsonUtils.optNonEmptyString(itemJson, "title")
                // All thirteen arguments are String?, so the compiler cannot catch a swapped
                // position; keep this order matched to SearchItem's constructor, where gid, tid
                // and title come before displayUrl.
                return SearchItem(
                    userId,
                    name,
                    avatarUrl,
                    avgPrice,
                    description,
                    jumpUrl,
                    distance,
                    keyWord,
                    icon,
                    gid,
                    tid,
                    title,
                    displayUrl
                )
            }
        }

        return null
    }
}
