/*
 * Builds a ScoreGroup from a JSON object: parseScoreGroup reads the title and hands score_list to
 * parseScoreList, which calls parseScoreItem for each index. Each level drops what it cannot use
 * and returns null when nothing usable is left. So a group built by these bodies has a non-blank
 * title and at least one item with a positive score.
 */
package com.ss.android.homed.pm_im.chat.score.b

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringAt
import org.json.JSONArray
import org.json.JSONObject

/**
 * @Desc 评分配置项解析器
 */
object ScoreParser {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseScoreGroup(jsonObject: JSONObject?): ScoreGroup? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(jsonObject), null, patchRedirect, true, 46748)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as? ScoreGroup
        }
        jsonObject ?: return null
        val title = jsonObject.optNonEmptyString("title")
        val scoreList = parseScoreList(jsonObject.optJSONArray("score_list"))
        // A missing or blank title rejects the whole group, even when its items are valid.
        if (title.isNullOrBlank() || scoreList.isNullOrEmpty()) {
            return null
        }
        return ScoreGroup(title, scoreList)
    }

    @JvmStatic
    fun parseScoreList(jsonArray: JSONArray?): MutableList<ScoreItem>? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(jsonArray), null, patchRedirect, true, 46750)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as? MutableList<ScoreItem>
        }
        jsonArray ?: return null
        if (jsonArray.length() <= 0) {
            return null
        }
        val list = ArrayList<ScoreItem>()
        for (i in 0 until jsonArray.length()) {
            parseScoreItem(jsonArray, i)?.run {
                list.add(this)
            }
        }
        // Entries that fail parsing are skipped; if every entry fails, null is returned rather
        // than an empty list.
        return list.ifEmpty { null }
    }

    @JvmStatic
    fun parseScoreItem(jsonArray: JSONArray?, index: Int): ScoreItem? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(jsonArray, index), null, patchRedirect, true, 46749)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as? ScoreItem
        }
        val obj = jsonArray?.optJSONObject(index) ?: return null
        val score = obj.optInt("score", -1)
        val abstract = obj.optString("abstract")
        // Tag entries that come back null or empty are dropped, and a missing, empty or all-empty
        // tag_list leaves tagList null.
        val tagList = obj.optJSONArray("tag_list")?.run {
            if (length() > 0) {
                val list = ArrayList<String>()
                for (j in 0 until this.length()) {
                    this.optStringAt(j).takeIf { !it.isNullOrEmpty() }?.run {
                        list.add(this)
                    }
                }
                list.ifEmpty {
                    null
                }
            } else {
                null
            }
        }
        val extraIndex = obj.optInt("extra_index", -1)
        // A missing score defaults to -1, so it and any zero or negative score drop the item; e.g.
        // [{"score":0},{"score":3}] keeps only the score-3 item.
        return if (score <= 0) {
            null
        } else ScoreItem(score, abstract, tagList, extraIndex)
    }
}
