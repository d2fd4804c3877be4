/*
 * Builds designer beans from JSON. parseDesignerPage reads the "list" array and calls
 * parseDesigner for each element, and parseDesigner hands its nested arrays to
 * ImageGroupJsonParser and DesignerTagParser. The shared list helper drops nulls and empty
 * strings, so an unparseable entry disappears instead of failing the whole page.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringAt
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.imagegroup.ImageGroupJsonParser
import com.ss.android.homed.pu_feed_card.bean.Image
import org.json.JSONArray
import org.json.JSONObject

object HomepageBeanFactory {
    /** 逐项解析数组，跳过空值与空字符串 */
    private inline fun <reified T> list(array: JSONArray, parse: (Int) -> T?): List<T> {
        val result = ArrayList<T>()
        for (i in 0 until array.length()) {
            val item = parse(i)
            // The "is T" check rejects null because the reified T is a non-null type here, and the
            // CharSequence check drops empty strings; for example, the styles ["a", ""] give
            // ["a"].
            if (item is T && !(item is CharSequence && item.isEmpty())) {
                result.add(item)
            }
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun parseDesigner(array: JSONArray?, index: Int): DesignerItem? {
        if (array != null) {
            array.optJSONObject(index)?.let {
                val userId = it.optNonEmptyString("user_id")
                val name = it.optNonEmptyString("name")
                val avatarUrl = it.optNonEmptyString("avatar_url")
                val vSmallUrl = it.optNonEmptyString("v_url_small")
                val price = it.optNonEmptyString("avg_price")
                // Each nested array becomes null when it is absent, empty, or has every element
                // skipped, so the bean never holds an empty list.
                val coverImages = it.optJSONArray("image_urls")?.let { array ->
                    if (array.length() > 0) {
                        list<Image>(array) { ImageGroupJsonParser.parseImage(array, it) }
                            .takeIf { it.isNotEmpty() }
                    } else null
                }
                val tags = it.optJSONArray("honor_tags")?.let { array ->
                    if (array.length() > 0) {
                        list<DesignerTag>(array) { DesignerTagParser.parseTag(array, it) }
                            .takeIf { it.isNotEmpty() }
                    } else null
                }
                val styles = it.optJSONArray("good_styles")?.let { array ->
                    if (array.length() > 0) {
                        list<String>(array) { optStringAt(array, it) }
                            .takeIf { it.isNotEmpty() }
                    } else null
                }
                // Only these three fields are required; a designer missing any of them returns
                // null and is then dropped by the page's list helper.
                if (userId != null && name != null && avatarUrl != null) {
                    return LocalDesigner(userId, name, avatarUrl, vSmallUrl, price, coverImages, tags, styles)
                }
            }
        }
        return null
    }

    @JvmStatic
    fun parseDesignerPage(jsonObject: JSONObject?): DesignerList? {
        if (jsonObject != null) {
            // A missing list, or one with no valid designer, becomes an empty list, so a page with
            // a valid offset is still returned.
            val designers = jsonObject.optJSONArray("list")?.let { array ->
                if (array.length() > 0) {
                    list<DesignerItem>(array) { parseDesigner(array, it) }
                        .takeIf { it.isNotEmpty() }
                } else null
            } ?: emptyList()
            val offset = jsonObject.optNonEmptyString("offset")
            val hasMore = jsonObject.optBoolean("has_more", false)
            // The offset is required, and without it the whole page is null even when designers
            // were parsed.
            if (offset != null) {
                return DesignerPageList(designers.toMutableList(), offset, hasMore)
            }
        }
        return null
    }
}
