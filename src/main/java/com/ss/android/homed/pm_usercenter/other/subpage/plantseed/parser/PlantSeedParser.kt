/*
 * Turns a response JSONObject into PlantSeedData. parseData is the ResponseParser hook and only
 * forwards to parsePlantSeed, which delegates to parseSection unless PatchProxy reports the call
 * as supported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.plantseed.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.section.PlantSeedData
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.section.parseSection

import org.json.JSONObject

class PlantSeedParser : ResponseParser<PlantSeedData>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject): PlantSeedData? {
        return parsePlantSeed(json)
    }

    fun parsePlantSeed(jsonObject: JSONObject): PlantSeedData? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false,
                60038)
        // A patched result is cast to the nullable type and returned as is, so callers may receive
        // null from this path as well as from parseSection.
        if (result.isSupported) return result.result as PlantSeedData?
        return parseSection(jsonObject)
    }
}
