/*
 * Reads the score summary object stored under a key chosen by the caller into a CommentScoreList
 * with total score, total count and per-score entries. Each array slot goes through parseScore,
 * which skips slots that are not objects and entries without a usable name.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONArray
import org.json.JSONObject

fun parseScoreList(obj: JSONObject?, scoreListKey: String): CommentScoreList? {
    if (obj == null) return null
    // A missing summary object returns null, whereas an empty score array still yields a result.
    val scoreListObj = obj.optJSONObject(scoreListKey) ?: return null
    val scoreArray = scoreListObj.optJSONArray("score_list")
    // If score_list is missing, empty or has every entry skipped, the result holds an empty list,
    // not null.
    val scoreList = if (scoreArray == null || scoreArray.length() <= 0) null
    else arrayListOf<CommentScore>().apply {
        for (index in 0 until scoreArray.length()) {
            parseScore(scoreArray, index)?.let(::add)
        }
    }.takeIf(List<CommentScore>::isNotEmpty)

    val totalScore = scoreListObj.optInt("total_score")
    val totalCount = scoreListObj.optInt("total_count")
    return CommentScoreList(
        mTotalScore = totalScore,
        mTotalCount = totalCount,
        mList = scoreList ?: emptyList()
    )
}

fun parseScore(array: JSONArray?, index: Int): CommentScore? {
    val scoreObj = array?.optJSONObject(index) ?: return null
    val score = scoreObj.optInt("score")
    val name = scoreObj.optNonEmptyString("name")
    return if (name == null || name.isBlank()) null else CommentScore(score, name)
}
