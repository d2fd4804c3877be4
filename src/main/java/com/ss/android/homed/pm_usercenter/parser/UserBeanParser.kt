/*
 * Implements ResponseParser for a ReadOnlyServiceList. parseData forwards to parse, which returns
 * a PatchProxy result when supported and otherwise passes the JSON to
 * UserCenterMenuHelper.parseItems.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.bean.ReadOnlyServiceList
import com.ss.android.homed.pm_usercenter.bean.UserCenterMenuHelper
import org.json.JSONObject

class UserBeanParser : ResponseParser<ReadOnlyServiceList>() {
    override fun parseData(json: JSONObject?): ReadOnlyServiceList? {
        return parse(json)
    }

    fun parse(json: JSONObject?): ReadOnlyServiceList? {
        val proxy =
                PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57403)
        // A null json short-circuits to null, so parseItems only ever receives a non-null object.
        return if (proxy.isSupported) {
            proxy.result as ReadOnlyServiceList?
        } else json?.let { UserCenterMenuHelper.parseItems(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
