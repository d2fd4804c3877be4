/*
 * Adapts the network layer's ResponseParser so that it produces a BusinessInfo from a JSON
 * response body. parseData delegates to parseBusinessInfo, which returns null for a null object
 * and otherwise hands the JSON to the merchant package's own BusinessInfoParser. That class is
 * imported as BusinessInfoMapper because both classes share the same simple name. When PatchProxy
 * reports isSupported, its result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.network.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.business.BusinessInfo
import com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.business.BusinessInfoParser as BusinessInfoMapper
import org.json.JSONObject

class BusinessInfoParser : ResponseParser<BusinessInfo>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(`object`: JSONObject?): BusinessInfo? = parseBusinessInfo(`object`)

    fun parseBusinessInfo(jsonObject: JSONObject?): BusinessInfo? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 59824)
        if (result.isSupported) {
            return result.result as BusinessInfo?
        }
        // No field is read here, because all mapping happens in BusinessInfoMapper.parse.
        return jsonObject?.let { BusinessInfoMapper.parse(it) }
    }
}
