/*
 * Builds an ActivityTag from a named child object by reading its optional title and then the
 * activity list found under activity_tag_detail within it.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.activitytag

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONObject

object ActivityTagParser {

    var redirector: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseActivityTag(obj: JSONObject?, name: String): ActivityTag? {
        if (obj == null) {
            return null
        }
        val jsonObj = obj.optJSONObject(name) ?: return null
        val title = JsonUtils.optNonEmptyString(jsonObj, "title")
        // A missing or empty list makes the whole tag null, even when a title is present.
        val activityList =
            ActivityListParser.parseActivityList(
                jsonObj,
                "activity_tag_detail"
            )
            ?: return null
        return ActivityTagDetail(title, activityList)
    }
}
