/*
 * Finds the named child object, takes its activity_list array and parses each element into an
 * item, dropping elements that fail. It returns null instead of an empty list, so a non-null
 * result always holds at least one item.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.activitytag

import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

object ActivityListParser {

    var redirector: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseActivityList(obj: JSONObject?, name: String): ActivityList? {
        if (obj == null) {
            return null
        }
        val jsonObj = obj.optJSONObject(name) ?: return null
        val array = jsonObj.optJSONArray("activity_list")
        if (array == null || array.length() <= 0) {
            return null
        }
        val itemList = ArrayList<ActivityItem>()
        val size = array.length()
        for (i in 0 until size) {
            val item = ActivityItemParser.parseItem(array, i)
            if (item != null) {
                itemList.add(item)
            }
        }
        // Reached when every element was rejected, for example a three-element array whose items
        // all lack a scheme.
        if (itemList.isNullOrEmpty()) {
            return null
        }
        return ReadOnlyActivityList(itemList)
    }
}
