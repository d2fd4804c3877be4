/*
 * Turns a named nested JSON object into a ResourceInfo. It returns null when the parent object is
 * null or holds no object under that name.
 */
package com.ss.android.homed.pu_feed_card.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONObject

object ResourceInfoParser {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseResourceInfo(jsonObject: JSONObject?, name: String): ResourceInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(jsonObject, name), null, changeQuickRedirect, true, 65546)
        if (result.isSupported) {
            return result.result as ResourceInfo?
        }
        jsonObject?.run {
            // Once jsonObject is non-null, this return always exits. An existing nested object
            // yields a ResourceInfo even when both lookups give null.
            return optJSONObject(name)?.run {
                val resId: String? = JsonUtils.optNonEmptyString(this, "res_id")
                val type: String? = JsonUtils.optNonEmptyString(this, "res_type")
                ResourceInfo(resId, type)
            }
        }
        return null
    }
}
