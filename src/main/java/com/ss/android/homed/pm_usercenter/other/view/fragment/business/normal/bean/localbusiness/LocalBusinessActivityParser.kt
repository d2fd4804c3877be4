/*
 * Builds one activity from the array element at index. A null array, or an index that is out of
 * range or not an object, yields null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONArray

fun parse(data: JSONArray?, index: Int): LocalBusinessActivityInfo? {
    data ?: return null
    val itemJson = data.optJSONObject(index)
    itemJson ?: return null

    val text = JsonUtils.optNonEmptyString(itemJson, "abstract")
    val iconUrl = JsonUtils.optNonEmptyString(itemJson, "image")
    // If either field is missing, the whole item is dropped.
    if (text == null || iconUrl == null) {
        return null
    }
    return LocalBusinessActivity(text, iconUrl)
}
