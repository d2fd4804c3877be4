/*
 * Turns a bubbles JSON object into an AdvisoryBubbleList. parseBubbleList reads the "list_show"
 * flag and the "list" array, then calls parseBubble for each index and drops the entries that
 * fail. Each method first offers its arguments to PatchProxy with quickRedirect, and returns the
 * proxy's result instead when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONArray
import org.json.JSONObject

object AdvisoryBubbleParser {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseBubble(
        list: JSONArray?,
        index: Int
    ): AdvisoryBubble? {
        val res = PatchProxy.proxy(arrayOf(list, index), null, quickRedirect, true, 52362)
        if (res.isSupported) {
            return res.result as com.ss.android.homed.pm_usercenter.bean.AdvisoryBubble?
        }
        // A null array, an index that does not hold an object, or an entry lacking a non-empty
        // "text" or "schema" gives null.
        list?.optJSONObject(index)?.let { listObj ->
            val title = JsonUtils.optNonEmptyString(listObj, "text")
            val jumpUrl = JsonUtils.optNonEmptyString(listObj, "schema")
            return if (title != null && jumpUrl != null) {
                com.ss.android.homed.pm_usercenter.bean.AdvisoryBubble(title, jumpUrl)
            } else null
        }
        return null
    }

    @JvmStatic
    fun parseBubbleList(
        obj: JSONObject?
    ): AdvisoryBubbleList? {
        val res = PatchProxy.proxy(arrayOf(obj), null, quickRedirect, true, 52361)
        if (res.isSupported) {
            return res.result as com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList?
        }
        obj?.let { bubblesObj ->
            val showList = bubblesObj.optBoolean("list_show")
            bubblesObj.optJSONArray("list")?.let { listArray ->
                if (listArray.length() > 0) {
                    // Example: three entries where the second lacks "schema" give a two-bubble
                    // list, in their original order.
                    val bubbles = List(listArray.length()) { i -> parseBubble(listArray, i) }.filterNotNull()
                    if (bubbles.isNotEmpty()) {
                        return AdvisoryBubbleList(showList).apply {
                            addAll(bubbles)
                        }
                    }
                }
            }
        }
        // Reached when obj is null, "list" is missing or empty, or no entry parses, so a non-null
        // result from this body always holds at least one bubble.
        return null
    }
}
