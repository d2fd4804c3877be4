/*
 * Returns the four strings RankInfoParser read, unchanged; each comes from
 * JsonUtils.optNonEmptyString and may be null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

class RankInfoImpl internal constructor(
    private val rankIconUrl: String?,
    private val rankName: String?,
    private val rankCount: String?,
    private val displayUrl: String?
): RankInfo {
    override fun getRankIconUrl(): String? {
        return rankIconUrl
    }

    override fun getRankName(): String? {
        return rankName
    }

    /**
     * Holds the JSON rank_count value, which the parser reads into a local named rankMore.
     */
    override fun getRankCount(): String? {
        return rankCount
    }

    override fun getDisplayUrl(): String? {
        return displayUrl
    }
}
