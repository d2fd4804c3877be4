/*
 * Maps a response JSONObject to IMUserCheck. parseData, the ResponseParser hook, forwards to
 * parseUserCheck. parseUserCheck returns the PatchProxy result when it is supported and otherwise
 * calls the optIMUserCheck extension.
 */
package com.ss.android.homed.pm_im.chat.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_im.bean.IMUserCheck
import com.ss.android.homed.pm_im.bean.optIMUserCheck
import org.json.JSONObject

class IMUserCheckParser : ResponseParser<IMUserCheck>() {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): IMUserCheck? {
        return parseUserCheck(json)
    }

    /**
     * A null json yields null through the safe call, without invoking optIMUserCheck.
     */
    fun parseUserCheck(json: JSONObject?): IMUserCheck? {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), this, quickRedirect, false, 46659)
        if (result.isSupported) return result.result as IMUserCheck?
        return json?.optIMUserCheck()
    }
}
