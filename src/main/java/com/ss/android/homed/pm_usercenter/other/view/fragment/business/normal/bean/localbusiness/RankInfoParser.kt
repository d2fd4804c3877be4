package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONArray

object RankInfoParser {
    // Returns null when the entry or one of its fields is missing.
    @JvmStatic
    fun parseRank(array: JSONArray?, index: Int): LocalBusinessRank? {
        // A null array, an out-of-range index or a non-object entry all give null here, because
        // optJSONObject returns null for each of them.
        val rank = array?.optJSONObject(index) ?: return null
        val text = rank.optNonEmptyString("label") ?: return null
        val url = rank.optNonEmptyString("icon") ?: return null
        return LocalBusinessRank2(mText = text, mIconURL = url)
    }
}
