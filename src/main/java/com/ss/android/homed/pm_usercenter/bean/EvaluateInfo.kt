/*
 * Reads an average score and a review count from JSON, and keeps them only when both are
 * meaningful.
 */
package com.ss.android.homed.pm_usercenter.bean

import org.json.JSONObject

/**
 * EvaluateInfo
 *
 * @Description: 平均分和总评价数
 */
data class EvaluateInfo(
        val mAvgScore: Double,
        val mCount: Int
) {

    companion object {
        @JvmStatic
        fun parseEvaluateInfo(json: JSONObject?): EvaluateInfo? {
            if (json != null) {
                val avgScore = json.optDouble("evaluate_avg_score")
                val totalCount = json.optInt("evaluate_total_count", -1)
                // optDouble gives NaN for a missing score and a missing count defaults to -1, so
                // either case, or a count of 0, yields null.
                if (!avgScore.isNaN() && totalCount > 0) {
                    return EvaluateInfo(avgScore, totalCount)
                }
            }
            return null
        }
    }
}
