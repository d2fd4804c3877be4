/*
 * Converts a response JSON object into WorkCollectionInfo by handing it to parseWorkCollection,
 * and returns null when there is no JSON.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.network.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.model.WorkCollectionInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.model.parseWorkCollection
import org.json.JSONObject

class WorkCollectionInfoParser : ResponseParser<WorkCollectionInfo>() {
    /**
     * This is ResponseParser's hook for the response body; it forwards to parse so the same path
     * can also be called directly.
     */
    public override fun parseData(json: JSONObject?): WorkCollectionInfo? {
        return parse(json)
    }

    fun parse(json: JSONObject?): WorkCollectionInfo? {
        // When the PatchProxy hook handles the call, its result is returned in place of parsing.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 63821)
        if (proxy.isSupported) {
            return proxy.result as WorkCollectionInfo?
        }
        json?.let {
            return parseWorkCollection(it)
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
