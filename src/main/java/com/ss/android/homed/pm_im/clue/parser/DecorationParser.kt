/*
 * Turns a JSON response into DecorationData for the ResponseParser framework. parseData delegates
 * to parseDecoration. That method hands the object, null included, to DecorationData.parse unless
 * PatchProxy returns a result first.
 */
package com.ss.android.homed.pm_im.clue.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationData
import org.json.JSONObject

class DecorationParser : ResponseParser<DecorationData>() {
    override fun parseData(json: JSONObject?): DecorationData? {
        return parseDecoration(json)
    }

    fun parseDecoration(jsonObject: JSONObject?): DecorationData? {
        // A supported PatchProxy result is cast and returned as is, and DecorationData.parse is
        // then skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, patchRedirect19, false, 47108)
        if (result.isSupported) {
            return result.result as DecorationData?
        }
        return DecorationData.parse(jsonObject)
    }

    companion object {
        @JvmStatic
        var patchRedirect19: ChangeQuickRedirect? = null
    }
}
