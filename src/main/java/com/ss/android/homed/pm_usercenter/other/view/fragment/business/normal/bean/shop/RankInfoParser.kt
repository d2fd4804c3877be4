/*
 * Builds a RankInfoImpl from the caller-named child object, reading four optional strings.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

import com.ss.android.homed.api.utils.JsonUtils

import org.json.JSONObject

object RankInfoParser {
    @JvmStatic
    fun parseRankInfo(data: JSONObject?, name: String): RankInfo? {
        // Null is returned only for a null input or a missing child object; missing keys still
        // produce a RankInfo with null fields.
        if (data == null) return null
        val profileObject: JSONObject = data.optJSONObject(name) ?: return null
        val rankIconUrl = JsonUtils.optNonEmptyString(profileObject,"icon_url")
        val rankName = JsonUtils.optNonEmptyString(profileObject, "rank_name")
        val rankMore = JsonUtils.optNonEmptyString(profileObject, "rank_count")
        val rankMoreDisplayUrl = JsonUtils.optNonEmptyString(profileObject, "display_url")
        return RankInfoImpl(rankIconUrl, rankName, rankMore, rankMoreDisplayUrl)
    }
}
