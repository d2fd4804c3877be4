/*
 * Pulls the designer entry out of a response into a HomepageItem, imported under the alias
 * DesignerBean. It pairs the entry's user_id with a ServiceInfo parsed from its service_info
 * object.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.HomepageItem as DesignerBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ServiceInfo

import org.json.JSONObject

class DesignerParser : ResponseParser<Any>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun parseData(json: JSONObject): Any? {
        return parse(json)
    }

    /**
     * Returns null when json is null or has no designer object. Otherwise it builds a bean,
     * passing whatever getJsonObject yields for service_info straight to ServiceInfo.parse, so a
     * missing service_info is left for that method to handle.
     */
    fun parse(json: JSONObject?): DesignerBean? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 63391)
        if (result.isSupported) {
            return result.result as DesignerBean?
        }
        if (json != null) {
            val designerJObj = getJsonObject(json, "designer")
            if (designerJObj != null) {
                return DesignerBean(
                    getString(designerJObj, "user_id"),
                    ServiceInfo.parse(getJsonObject(designerJObj, "service_info"))
                )
            }
        }
        return null
    }
}
