/*
 * Turns a response JSONObject into a LocalBusinessList for ResponseParser. parseData just forwards
 * to parse. parse lets PatchProxy supply a result first and otherwise hands the object to
 * UserCardParser.parseUserCardPage.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness.LocalBusinessList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness.UserCardParser
import org.json.JSONObject

class BusinessBeanParser : ResponseParser<LocalBusinessList>() {
    override fun parseData(json: JSONObject?): LocalBusinessList? {
        return parse(json)
    }

    fun parse(json: JSONObject?): LocalBusinessList? {
        val proxy =
                PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57401)
        // A supported proxy result is returned even if it is null. A null json yields null without
        // calling the page parser.
        return if (proxy.isSupported) {
            proxy.result as LocalBusinessList?
        } else json?.let { UserCardParser.parseUserCardPage(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
