/*
 * Overrides parseArray rather than parseData, so it converts a JSONArray payload. parseTabList
 * returns the PatchProxy result when it is supported and otherwise builds the list through
 * QuickOperateTabList.buildFromJson.
 */
package com.ss.android.homed.pm_im.chat.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_im.bean.QuickOperateTabList
import org.json.JSONArray

class QuickOperateTabListParser : ResponseParser<QuickOperateTabList>() {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseArray(array: JSONArray?): QuickOperateTabList? {
        return parseTabList(array)
    }

    /**
     * A null array is passed straight to buildFromJson, so null handling is decided there.
     */
    fun parseTabList(array: JSONArray?): QuickOperateTabList? {
        val result = PatchProxy.proxy(arrayOf<Any?>(array), this, quickRedirect, false, 46664)
        if (result.isSupported) return result.result as QuickOperateTabList?
        return QuickOperateTabList.buildFromJson(array)
    }
}
