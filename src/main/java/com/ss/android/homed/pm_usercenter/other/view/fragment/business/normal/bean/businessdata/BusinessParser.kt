/*
 * Turns a JSON payload into the BusinessData tree. parseBusinessData reads the named object and
 * hands each element of its "score" and "item" arrays, by index, to parseScoreItem and
 * parseAllianceTagItem. parseAllianceTagItem does the same with parseTagLabel for its own nested
 * "item" array. Each function keeps no state and returns null when its array or element object is
 * missing.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.parseList
import org.json.JSONArray
import org.json.JSONObject

// 解析

fun parseBusinessData(json: JSONObject?, key: String?): BusinessData? {
    json ?: return null
    // Falls through to the final null when key is missing or its value is not a JSON object.
    json.optJSONObject(key)?.let {
        val iconUrl = it.optNonEmptyString("icon")
        val ruleUrl = it.optNonEmptyString("rule_url")
        val title = it.optNonEmptyString("title")
        // An empty array gives null rather than an empty list, the same as a missing one.
        val scoreList = it.optJSONArray("score")?.let { array ->
            if (array.length() > 0) {
                array.parseList {
                    // Here it is the parseList index, not the outer JSONObject, which this
                    // lambda's parameter shadows.
                    return@parseList parseScoreItem(array,it)
                }
            } else {
                null
            }
        }
        val allianceBusinessTagItems = it.optJSONArray("item")?.let { array ->
            if (array.length() > 0) {
                array.parseList {
                    return@parseList parseAllianceTagItem(array,it)
                }
            } else {
                null
            }
        }
        val detailUrl = it.optNonEmptyString("detail_url")
        val desc = it.optNonEmptyString("desc")
        return BusinessDataImpl(iconUrl, ruleUrl, title, scoreList, allianceBusinessTagItems, detailUrl, desc)
    }
    return null
}

fun parseAllianceTagItem(array: JSONArray?, index: Int): AllianceTagItem? {
    array ?: return null
    val json = array.optJSONObject(index)
    if (json != null) {
        val type = json.optInt("type")
        val title = json.optNonEmptyString("name")
        val labels = json.optJSONArray("item")?.let { labelsArray ->
            return@let if (labelsArray.length() > 0) {
                labelsArray.parseList {
                    return@parseList parseTagLabel(labelsArray,it)
                }
            } else {
                null
            }
        }
        return AllianceTagItemImpl(type, title, labels)
    }
    return null
}

fun parseTagLabel(array: JSONArray?, index: Int): TagLabel? {
    array ?: return null
    val json = array.optJSONObject(index)
    if (json != null) {
        val name = json.optNonEmptyString("name")
        // A missing "highlight" reads as false.
        val highlight = json.optBoolean("highlight")
        return TagLabelImpl(name, highlight)
    }
    return null
}

fun parseScoreItem(array: JSONArray?,index: Int) : ScoreItem? {
    array ?: return null
    val json = array.optJSONObject(index)
    if (json != null) {
        val name = json.optNonEmptyString("name")
        // A missing or non-numeric "score" yields NaN rather than 0, so {"name":"x"} makes
        // getScore() return NaN.
        val score = json.optDouble("score")
        return ScoreItemImpl(name, score)
    }
    return null
}
