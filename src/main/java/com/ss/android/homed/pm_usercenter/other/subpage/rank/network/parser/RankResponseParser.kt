/*
 * Turns a response's JSON data into a RankList through RankParser; parseData only delegates to
 * parseRankInfo, so both give the same result.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.rank.network.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.subpage.rank.model.RankList
import com.ss.android.homed.pm_usercenter.other.subpage.rank.model.RankParser
import org.json.JSONObject

class RankResponseParser : ResponseParser<RankList>() {

    override fun parseData(obj: JSONObject?): RankList? {
        return parseRankInfo(obj)
    }

    /**
     * A null object yields null without calling RankParser; if PatchProxy reports the call as
     * supported, its result is cast and returned instead.
     */
    fun parseRankInfo(obj: JSONObject?): RankList? {
        return PatchProxy.proxy(arrayOf(obj), this,
                changeQuickRedirect, false, 60121).let { result ->
            if (result.isSupported) {
                result.result as RankList?
            } else {
                obj?.let { RankParser.parse(it) }
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
