/*
 * Produces a CreationGroup from a response object via
 * CreatorCenterJsonParser.parseCreationClassArray. parseData forwards to parse, where PatchProxy
 * may answer first.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.creatorcenter.CreatorCenterJsonParser
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreationGroup
import org.json.JSONObject

class ImageListParser : ResponseParser<CreationGroup>() {
    override fun parseData(jsonObject: JSONObject?): CreationGroup? {
        return parse(jsonObject)
    }

    fun parse(jsonObject: JSONObject?): CreationGroup? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 53078)
        if (proxyResult.isSupported) {
            return proxyResult.result as CreationGroup?
        }
        if (jsonObject != null)
            // Passes the object together with the key "images". A null object has already returned
            // null before this point.
            return CreatorCenterJsonParser.parseCreationClassArray(jsonObject, "images")
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
