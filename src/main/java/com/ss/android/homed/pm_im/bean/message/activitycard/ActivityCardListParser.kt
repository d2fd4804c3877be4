/*
 * Wraps the cards extracted from a named JSON field in a read-only list.
 */
package com.ss.android.homed.pm_im.bean.message.activitycard

import org.json.JSONObject

/**
 * 将某个字段的值转换成ActivityCardList
 */
fun parseList(jsonObject: JSONObject?, name: String): ActivityCardList? {

    val extract = parseCardList(jsonObject, name)
    // Both null and empty results yield null.
    if (extract == null || extract.isEmpty()) {
        return null
    }

    return ReadOnlyActivityCardList(extract)
}
