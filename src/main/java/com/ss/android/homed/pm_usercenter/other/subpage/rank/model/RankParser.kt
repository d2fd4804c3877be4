/*
 * Builds a RankList from a JSON object. parse reads the title, walks the rank_list array, calls
 * parseItem for each index and keeps the items that come back. Both functions first let PatchProxy
 * supply the result. A null object, a missing or empty array, or an array with no usable entries
 * all give null.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.rank.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONArray
import org.json.JSONObject

object RankParser {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    // Returns null when the "rank_list" array yields no valid items.
    @JvmStatic
    fun parse(jsonObject: JSONObject?): RankList? {
        val result = PatchProxy.proxy(arrayOf<Any?>(jsonObject), null, patchRedirect, true, 60086)
        if (result.isSupported) return result.result as RankList?
        return jsonObject?.let { json ->
            val title = json.optNonEmptyString("title")
            var items = json.optJSONArray("rank_list")?.let {
                if (it.length() <= 0) null else {
                    ArrayList<RankItem>().apply {
                        val size = it.length()
                        for (j in 0 until size) {
                            // Entries that are not objects or lack a name give null and are
                            // dropped, so three entries with one of them nameless give two items.
                            parseItem(it, j)?.let { add(it) }
                        }
                    }.takeUnless { it.isEmpty() }
                }
            }
            items?.takeIf { !it.isEmpty() }
                ?.let {
                    RankList(
                        mTitle = title,
                        mList = it
                    )
                }
        }
    }

    // Entries without a non-blank rank name are skipped.
    @JvmStatic
    fun parseItem(array: JSONArray?, i: Int): RankItem? {
        val result = PatchProxy.proxy(arrayOf<Any?>(array, Integer.valueOf(i)), null, patchRedirect, true, 60085)
        if (result.isSupported) return result.result as RankItem?
        array?.optJSONObject(i)?.let {
            // A null or blank name triggers return@let, which leaves the let block so control
            // reaches return null below; the icon and display URLs may still be null.
            return RankItem(
                name = it.optNonEmptyString("rank_name").takeIf { !it.isNullOrBlank() } ?: return@let,
                iconUrl = it.optNonEmptyString("icon_url"),
                displayUrl = it.optNonEmptyString("display_url")
            )
        }
        return null
    }

}
