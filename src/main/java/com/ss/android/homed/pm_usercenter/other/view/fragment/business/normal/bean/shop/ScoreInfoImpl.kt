/*
 * Holds the parsed scores and links; through ScoreInfo only total_score and the jump_url value are
 * reachable.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

class ScoreInfoImpl internal constructor(
    private val qualificationScore: Double,
    private val praiseScore: Double,
    private val abilityScore: Double,
    private val activityScore: Double,
    private val totalScore: Double,
    private val scoreDisplayUrl: String?,
    private val scoreDescription: String?
): ScoreInfo {
    override fun getTotalScore(): Double {
        return totalScore
    }

    /**
     * Returns the jump_url string, which the parser keeps as scoreDisplayUrl.
     */
    override fun getJumpUrl(): String? {
        return scoreDisplayUrl
    }
}
