/*
 * Turns a filter response into a ParamGroupList by reading its filter_list entry through
 * ParamParser.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.filter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.ParamGroupList
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.list.ParamParser

import org.json.JSONObject

class FilterParser : ResponseParser<ParamGroupList>() {
    override fun parseData(json: JSONObject?): ParamGroupList? = parseFilterList(json)

    @Throws(Exception::class)
    fun parseFilterList(json: JSONObject?): ParamGroupList? = PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 60403).run {
        if (isSupported) return result as ParamGroupList?

        ParamParser.parseParamGroupList(json, "filter_list")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
