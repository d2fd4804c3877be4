/*
 * Turns JSON into filter parameter groups and then into one list of UI beans. parseParamGroupList
 * reads a named array and calls parseParamGroup for each object. parseParamGroup reads the
 * object's "param" string and "values" array and calls parseValue for each value. toUiBean then
 * flattens the values of every group into a single ArticleTypeListUiBean. At each level, an entry
 * that is missing, is blank or has no children gives null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.api.utils.parseList
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ArticleTypeListUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ArticleTypeUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.FilterGroup
import org.json.JSONArray
import org.json.JSONObject

/**
 * 解析一个值
 */
fun parseValue(array: JSONArray?, index: Int): ValueItem? {
    val jsonObject = array?.optJSONObject(index) ?: return null
    // Missing count or value fields read as 0, so a value with no count is later dropped by
    // toUiBean.
    val count = jsonObject.optInt("count")
    val value = jsonObject.optInt("value")
    val name = JsonUtils.optNonEmptyString(jsonObject, "name")
    // A blank name rejects the whole entry, even when count and value are present.
    return if (name.isNullOrBlank()) null else ValueItemImpl(name, count, value)
}

/**
 * 解析一个参数组
 */
fun parseParamGroup(array: JSONArray?, index: Int): ParamGroup? {
    val jsonObject = array?.optJSONObject(index) ?: return null
    val params = JsonUtils.optNonEmptyString(jsonObject, "param")
    val values = jsonObject.optJSONArray("values")
    val list = values?.parseList<ValueItem> { arrayIndex ->
        parseValue(values, arrayIndex)
    }
    // A group needs both a non-blank param name and a non-empty value list; without either, it
    // gives null.
    return if (params.isNullOrBlank() || list.isNullOrEmpty()) null else ParamGroupImpl(
        params,
        ReadOnlyItemList(list)
    )
}

/**
 * 解析参数组列表
 */
fun parseParamGroupList(jsonObject: JSONObject?, name: String): ParamGroupList? {
    val values = jsonObject?.optJSONArray(name)
    val list = values?.parseList<ParamGroup> { index ->
        parseParamGroup(values, index)
    }
    // An absent array, or one that yields no groups, gives null instead of an empty list.
    return if (list.isNullOrEmpty()) null else ReadOnlyParamGroupList(list)
}

/**
 * 转换为界面属性
 */
fun ParamGroupList?.toUiBean(backgroundColor: Int, textColor: Int): FilterGroup? {
    val contentList = this?.flatMap { group ->
        group.valueList.mapNotNull {
            // Only values with a positive count get a label, made of the name and then the count:
            // name "Modern" with count 12 gives "Modern 12", while a count of 0 drops the entry.
            val name = if (it.count <= 0 || it.name.isBlank()) null else "${it.name} ${it.count}"
            val params = group.params
            val value = it.value
            // The numeric value is passed on as text, so value 3 becomes "3", together with the
            // param name of its group.
            if (name.isNullOrBlank() || params.isBlank()) null else ArticleTypeUiBean(name, params, "$value")
        }
    }
    // If the receiver is null or no value passes the checks, no bean is built.
    return if (contentList.isNullOrEmpty()) null else ArticleTypeListUiBean(
        contentList,
        backgroundColor,
        textColor,
        viewType = 131072L
    )
}
