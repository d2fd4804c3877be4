/*
 * Holds the review part of a comment and builds it from JSON, rejecting records that lack an id,
 * group id, time or content, or that have no positive score. parse reads scalar fields through
 * JsonUtils helpers. It reads the three arrays with one shared pattern: keep only usable items and
 * turn an empty result into null, so each list is either null or non-empty. equals and hashCode
 * cover all thirteen properties.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONObject

/**
 * 包含订单评价信息
 */
class CommentEvaluate(
    val evaluateId: String,
    val groupId: String,
    val isHighQuality: Boolean,
    val isSign: Boolean,
    val canDelete: Boolean,
    val date: String,
    val address: String?,
    val score: Int,
    val content: String,
    val labelList: List<String>?,
    val pictureList: List<String>?,
    val scoreList: List<CommentScore>?,
    val shopName: String?
) {

    companion object {
        fun parse(json: JSONObject?): CommentEvaluate? {
            if (json == null) {
                return null
            }
            val evaluateId = JsonUtils.optStringOrDefault(json, "evaluate_id")
            val groupId = JsonUtils.optStringOrDefault(json, "group_id")
            // is_good and sign_mark count as true only when they hold the integer 1, while
            // delete_button is read as a JSON boolean.
            val isHighQuality = json.optInt("is_good") == 1
            val isSign = json.optInt("sign_mark") == 1
            val canDelete = json.optBoolean("delete_button")
            val date = JsonUtils.optStringOrDefault(json, "evaluate_time")
            val address = JsonUtils.optStringOrDefault(json, "address")
            // A missing score defaults to -1, which the final check rejects along with 0, so every
            // returned object has a score of at least 1.
            val score = json.optInt("score", -1)
            val content = JsonUtils.optStringOrDefault(json, "content")
            // Non-empty strings only; an array without any yields null
            val labelArray = json.optJSONArray("decoration_labels")
            // For example, ["a", "", "b"] yields [a, b], while [""] or an empty array yields null.
            val labelList = if (labelArray != null && labelArray.length() > 0) {
                val labels = ArrayList<String>()
                for (index in 0 until labelArray.length()) {
                    val label = JsonUtils.optStringAt(labelArray, index)
                    if (!label.isNullOrEmpty()) {
                        labels.add(label)
                    }
                }
                labels.takeIf { it.isNotEmpty() }
            } else {
                null
            }
            val pictureArray = json.optJSONArray("pics")
            // Uses the same filtering as the labels: null or empty pics entries are dropped, and
            // if nothing is left, pictureList is null.
            val pictureList = if (pictureArray != null && pictureArray.length() > 0) {
                val pictures = ArrayList<String>()
                for (index in 0 until pictureArray.length()) {
                    val picture = JsonUtils.optStringAt(pictureArray, index)
                    if (!picture.isNullOrEmpty()) {
                        pictures.add(picture)
                    }
                }
                pictures.takeIf { it.isNotEmpty() }
            } else {
                null
            }
            val scoreArray = json.optJSONArray("score_list")
            val scoreList = if (scoreArray != null && scoreArray.length() > 0) {
                val scores = ArrayList<CommentScore>()
                for (index in 0 until scoreArray.length()) {
                    // parseScore turns each element into a CommentScore, and null results are
                    // skipped; if none are left, scoreList is null.
                    val scoreItem = parseScore(scoreArray, index)
                    if (scoreItem != null) {
                        scores.add(scoreItem)
                    }
                }
                scores.takeIf { it.isNotEmpty() }
            } else {
                null
            }
            // shop_name is read with optNonEmptyString, unlike the other string fields, which use
            // optStringOrDefault.
            val shopName = JsonUtils.optNonEmptyString(json, "shop_name")
            // Validation runs only after every field is read. The id, group id and time must be
            // non-blank, content need only be non-empty, so whitespace-only content passes, and
            // score must be above zero. Failing any check returns null, which also makes
            // Comment2.parse return null.
            return if (evaluateId.isNullOrBlank()
                || groupId.isNullOrBlank()
                || date.isNullOrBlank()
                || content.isNullOrEmpty()
                || score <= 0
            ) {
                null
            } else {
                CommentEvaluate(
                    evaluateId,
                    groupId,
                    isHighQuality,
                    isSign,
                    canDelete,
                    date,
                    address,
                    score,
                    content,
                    labelList,
                    pictureList,
                    scoreList,
                    shopName
                )
            }
        }
    }

    override fun toString(): String {
        return "CommentEvaluate(evaluateId=$evaluateId, groupId=$groupId, isHighQuality=$isHighQuality, isSign=$isSign, canDelete=$canDelete, date=$date, address=$address, score=$score, content=$content, labelList=$labelList, pictureList=$pictureList, scoreList=$scoreList, shopName=$shopName)"
    }

    /**
     * Compares all thirteen properties; list fields use List equality, so both the order and the
     * contents of labels, pictures and scores matter.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is CommentEvaluate -> evaluateId == other.evaluateId
                    && groupId == other.groupId
                    && isHighQuality == other.isHighQuality
                    && isSign == other.isSign
                    && canDelete == other.canDelete
                    && date == other.date
                    && address == other.address
                    && score == other.score
                    && content == other.content
                    && labelList == other.labelList
                    && pictureList == other.pictureList
                    && scoreList == other.scoreList
                    && shopName == other.shopName
            else -> false
        }
    }

    /**
     * Uses the same 31-multiplier fold over the equals fields in constructor order; null strings
     * and null lists contribute 0, and booleans contribute 1 or 0.
     */
    override fun hashCode(): Int {
        var result = evaluateId.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + (if (isHighQuality) 1 else 0)
        result = 31 * result + (if (isSign) 1 else 0)
        result = 31 * result + (if (canDelete) 1 else 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + score.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (labelList?.hashCode() ?: 0)
        result = 31 * result + (pictureList?.hashCode() ?: 0)
        result = 31 * result + (scoreList?.hashCode() ?: 0)
        result = 31 * result + (shopName?.hashCode() ?: 0)
        return result
    }

}
