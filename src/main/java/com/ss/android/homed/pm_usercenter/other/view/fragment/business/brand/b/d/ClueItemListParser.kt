/*
 * Builds a read-only list of image-and-link clue items from a named JSON array. It returns null
 * when nothing usable is found.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONArray
import org.json.JSONObject

/**
 * Clue item list parser.
 */
object ClueItemListParser {

    @JvmStatic
    fun parseClueItemList(jsonObject: JSONObject?, name: String): ClueItemList? {
        val list = jsonObject?.optJSONArray(name)?.takeIf { it.length() > 0 }?.run {
            mutableListOf<ClueItem>().apply {
                for (i in 0 until length()) {
                    // An index whose element is not a JSON object yields null and is skipped, so
                    // [1, {}] gives one item.
                    parseClueItem(this@run, i)?.also(this::add)
                }
            }.takeIf { it.isNotEmpty() }
        }
        return if (list.isNullOrEmpty()) {
            null
        } else {
            ReadOnlyClueItemList(list)
        }
    }

    @JvmStatic
    fun parseClueItem(array: JSONArray?, i: Int): ClueItem? {
        // An object with neither key still produces an item whose two fields are null.
        return array?.optJSONObject(i)?.let {
            val image = it.optNonEmptyString("image")
            val jumpUrl = it.optNonEmptyString("jump_url")
            ClueImageItem(image, jumpUrl)
        }
    }
}
