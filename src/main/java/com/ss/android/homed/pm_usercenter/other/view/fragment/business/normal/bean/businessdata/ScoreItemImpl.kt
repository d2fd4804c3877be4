/*
 * Immutable holder; the score may be NaN when parseScoreItem found no numeric "score" field.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata

class ScoreItemImpl(
    private val mName: String?,
    private val mScore: Double
) : ScoreItem {

    override fun getName(): String? {
        return mName
    }

    override fun getScore(): Double {
        return mScore
    }

}
