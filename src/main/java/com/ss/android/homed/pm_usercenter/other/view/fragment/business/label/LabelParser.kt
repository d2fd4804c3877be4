/*
 * Turns JSON label arrays into label lists, and label lists into a filter group for the UI.
 * parseLabelList reads the array stored under a given key, calls parseLabel for each index, and
 * keeps the non-null results in array order. toUiBeans then maps each remaining label to a filter
 * item. Each step returns null instead of an empty result, so callers only need to check for null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.label

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ArticleTypeListUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ArticleTypeUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.FilterGroup
import org.json.JSONArray
import org.json.JSONObject

object LabelParser {

    /**
     * Reads the object at index i. Returns null when the array is null, the slot is out of range
     * or holds no object, or the name is missing or blank.
     */
    @JvmStatic
    fun parseLabel(array: JSONArray?, i: Int): LabelInfo? {
        if (array != null) {
            val jsonObject : JSONObject? = array.optJSONObject(i)
            if (jsonObject != null) {
                // A missing code or count becomes 0 through optInt, so only the name decides
                // whether the label is kept.
                val id = jsonObject.optInt("label_code")
                val count = jsonObject.optInt("label_count")
                val name = jsonObject.optNonEmptyString("label_name")
                if (!name.isNullOrBlank()) {
                    return LabelItem(name, count, id)
                }
            }
        }
        return null
    }

    /**
     * Returns null for a null object, an absent or empty array, or an array in which no entry
     * parses.
     */
    @JvmStatic
    fun parseLabelList(obj: JSONObject?, name: String): LabelInfoList? {
        if (obj != null) {
            var list: ArrayList<LabelInfo>? = null
            val jsonArray = obj.optJSONArray(name)
            if (jsonArray != null && jsonArray.length() > 0) {
                val temp: ArrayList<LabelInfo> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val item = parseLabel(jsonArray, i)
                    if (item != null) {
                        temp.add(item)
                    }
                }
                // Leaving list null when every entry was skipped means an all-invalid array gives
                // null, not an empty list.
                if (temp.isNotEmpty()) {
                    list = temp
                }
            }
            if (list != null) {
                return LabelList(list)
            }
        }
        return null
    }

    // Builds one filter item per label with a positive count, shown as "name count".
    @JvmStatic
    fun toUiBeans(data: LabelInfoList?, tabIndex: Int, articleType: Int): FilterGroup? {
        var result: ArrayList<ArticleTypeUiBean>? = null
        if (data != null) {
            val list = ArrayList<ArticleTypeUiBean>()
            for (label in data) {
                // Labels with a count of 0 or less, or a blank name, are dropped. For example,
                // name "Sofa", count 3 and code 12 give the text "Sofa 3", the name "Sofa" and the
                // code "12".
                val labelUi: ArticleTypeUiBean? = if (label.getCount() > 0 && !label.getName().isBlank()) {
                    val countNameText = "${label.getName()} ${label.getCount()}"
                    val nameText = label.getName()
                    val codeText = label.getCode()
                    if (countNameText.isBlank() || nameText.isBlank()) {
                        null
                    } else {
                        ArticleTypeUiBean(countNameText, nameText, codeText.toString())
                    }
                } else {
                    null
                }
                if (labelUi != null) {
                    list.add(labelUi)
                }
            }
            // result is set even when no item survived, so the emptiness check below covers both a
            // null input and the case where every label was filtered out.
            result = list
        }
        return if (result.isNullOrEmpty()) {
            null
        } else {
            // Wraps the items together with the caller's tab index and article type.
            ArticleTypeListUiBean(result, tabIndex, articleType, 2, 2048)
        }
    }


}
