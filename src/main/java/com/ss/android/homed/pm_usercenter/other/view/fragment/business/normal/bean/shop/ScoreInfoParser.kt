/*
 * Reads score fields from the caller-named child object into a ScoreInfoImpl; number fields use
 * optDouble and text fields optional strings.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop

import com.ss.android.homed.api.utils.JsonUtils

import org.json.JSONObject

object ScoreInfoParser {
    @JvmStatic
    fun parseScoreInfo(data: JSONObject?, name: String): ScoreInfo? {
        // Only a null input or a missing child returns null.
        if (data == null) return null
        val profileObject: JSONObject = data.optJSONObject(name) ?: return null
        // org.json optDouble returns NaN for a missing or non-numeric key, so an absent
        // total_score reaches getTotalScore as NaN, not 0.
        val qualificationScore = profileObject.optDouble("qualification_score")
        val praiseScore = profileObject.optDouble("public_praise_score")
        val abilityScore = profileObject.optDouble("ability_score")
        val activityScore = profileObject.optDouble("activity_score")
        val totalScore = profileObject.optDouble("total_score")
        val scoreDisplayUrl = JsonUtils.optNonEmptyString(profileObject, "jump_url")
        val scoreDescription = JsonUtils.optNonEmptyString(profileObject, "ranking")
        return ScoreInfoImpl(
            qualificationScore,
            praiseScore,
            abilityScore,
            activityScore,
            totalScore,
            scoreDisplayUrl,
            scoreDescription
        )
    }
}
