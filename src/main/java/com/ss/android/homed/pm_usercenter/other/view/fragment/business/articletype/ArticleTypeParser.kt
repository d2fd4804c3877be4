/*
 * Turns a JSON response into filter UI beans in two stages. parseArticleTypeList reads the
 * article_type_list array and parses each object through parseArticleType, dropping entries that
 * have no name. It returns a ReadOnlyArticleTypeList, or null when no entry survives. buildUiBeans
 * then maps each item to an ArticleTypeUiBean labelled with its display name plus count. It groups
 * the beans into one ArticleTypeListUiBean carrying the caller's group id and theme.
 */
@file:JvmName("ArticleTypeParser")

package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ArticleTypeListUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ArticleTypeUiBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.FilterGroup
import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns null for a null array, a non-object element, or a null article_type_name; type and count
 * may stay null.
 */
fun parseArticleType(array: JSONArray?, index: Int): ItemInfo? {
    if (array == null) return null
    val obj = array.optJSONObject(index) ?: return null
    val type = JsonUtils.optNonEmptyString(obj, "article_type")

    val name = JsonUtils.optNonEmptyString(obj, "article_type_name") ?: return null
    val count = JsonUtils.optNonEmptyString(obj, "article_count")

    return ArticleTypeItem(type, name, count)
}

fun parseArticleTypeList(obj: JSONObject?): ItemList2? {
    if (obj == null) return null
    val array = obj.optJSONArray("article_type_list")
    // A missing or empty array yields null without parsing anything.
    val result = if (array == null || array.length() <= 0) {
        null
    } else {
        val resultList = arrayListOf<ItemInfo>()
        for (i in 0 until array.length()) {
            // String elements are read directly, everything else is parsed from its JSON object
            if (ItemInfo::class.java == String::class.java) {
                val text = JsonUtils.optStringAt(array, i)
                val element: Any? = text
                if (!text.isNullOrEmpty() && element is ItemInfo) {
                    resultList.add(element)
                }
            } else {
                val instance = parseArticleType(array, i)
                if (instance is ItemInfo) {
                    resultList.add(instance)
                }
            }
        }
        resultList.takeIf { it.isNotEmpty() }
    }

    return result?.takeIf { it.isNotEmpty() }?.let { ReadOnlyArticleTypeList(it) }
}

fun buildUiBeans(list: ItemList2?, groupId: Int, theme: Int): FilterGroup? {
    val beanList = list?.map {
        // Items with a blank display name map to null and are removed by filterNotNull.
        if (!it.description.isBlank()) {
            // For description Guide and url 12, the label is "Guide 12"; a blank url leaves "Guide
            // " with a trailing space.
            val content = "${it.description} ${if (!it.url.isNullOrBlank()) it.url else ""}"
            val itemValue = it.description
            val itemName = if (it.name.isNullOrBlank()) "" else it.name
            if (!content.isNullOrBlank() && !itemValue.isNullOrBlank()) {
                ArticleTypeUiBean(content, itemValue, itemName!!)
            } else null
        } else null
    }?.filterNotNull()
    // A null input or a fully filtered list yields null rather than an empty group.
    return beanList?.takeIf { it.isNotEmpty() }?.let {
        ArticleTypeListUiBean(
            it,
            groupId, theme, Int.MAX_VALUE,
            8388608L
        )
    }
}
