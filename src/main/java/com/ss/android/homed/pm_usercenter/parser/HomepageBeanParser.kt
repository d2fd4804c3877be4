/*
 * Implements ResponseParser for a DesignerList. parseData forwards to parse, which first consults
 * PatchProxy and otherwise delegates the non-null JSONObject to
 * HomepageBeanFactory.parseDesignerPage.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.DesignerList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer.HomepageBeanFactory
import org.json.JSONObject

class HomepageBeanParser : ResponseParser<DesignerList>() {
    override fun parseData(json: JSONObject?): DesignerList? {
        return parse(json)
    }

    fun parse(json: JSONObject?): DesignerList? {
        val proxy =
                PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57402)
        // The safe call on json means a null response returns null and never reaches
        // parseDesignerPage.
        return if (proxy.isSupported) {
            proxy.result as DesignerList?
        } else json?.let { HomepageBeanFactory.parseDesignerPage(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
