/*
 * Turns JSON label arrays into a CommentFilterList and then into a FilterGroup for display.
 * parseLabelList applies parseLabel to each element of the named array through toList.
 * buildUiLabels then keeps only labels with a positive count and a non-blank name. Each step
 * returns null rather than an empty result.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.toList
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ArticleTypeListUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ArticleTypeUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.FilterGroup
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads one label at [i]; labels without a name are skipped.
 */
fun parseLabel(array: JSONArray?, i: Int): CommentFilter? {
    array?.optJSONObject(i)?.let {
        // With org.json optInt, a missing label_code or label_count becomes 0.
        val code = it.optInt("label_code")
        val count = it.optInt("label_count")
        val name = it.optNonEmptyString("label_name")
        if (name.isNullOrBlank()) return null
        return CommentFilter(name, count, code)
    }
    return null
}

fun parseLabelList(obj: JSONObject?, name: String): CommentFilterList? {
    obj?.toList(name) { o, i ->
        parseLabel(o, i)
    }?.let {
        if (it.isEmpty()) return null
        return CommentFilterList(it)
    }
    return null
}

fun buildUiLabels(filterList: CommentFilterList?): FilterGroup? {
    filterList?.map {
        // A missing label_count reads as 0, so such labels are dropped here.
        if (it.mCount <= 0) return@map null
        val name = it.mName
        if (name.isBlank()) return@map null
        // For example, name "X" with count 3 and code 7 gives title "X 3", key "X" and id "7".
        val title = "$name ${it.mCount}"
        if (title.isBlank() || name.isBlank()) return@map null
        ArticleTypeUiBean(title, name, it.mCode.toString())
    }?.filterNotNull()?.let {
        if (it.isEmpty()) return null
        return ArticleTypeListUiBean(it, maxLine = 2, viewType = 2048L)
    }
    return null
}
