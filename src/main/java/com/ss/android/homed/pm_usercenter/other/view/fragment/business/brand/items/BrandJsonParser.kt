/*
 * Turns a named brand evaluation section of JSON into an EvaluateList2 of review comments, and
 * turns such a list into a card group for display. parseEvaluateList reads brand info, author
 * detail and labels through other parsers, then builds each entry with parseComment. parseComment
 * needs parseUserInfo and parseEvaluate to both succeed, so a bad entry is dropped and the rest of
 * the list is kept. buildCommentCards maps the parsed comments to UI comments with fixed flags and
 * wraps them with the caller's layout type and item count.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringOrDefault
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetailParser
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.label.LabelParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.Comment2
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentEvaluate
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentUserInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.toUIComment
import org.json.JSONArray
import org.json.JSONObject

internal object BrandJsonParser {

    fun parseEvaluateList(json: JSONObject?, name: String): EvaluateList2? {
        // Null is returned only when the named section is absent; once it exists, a list is always
        // returned, even with no comments.
        val detailJson = json?.optJSONObject(name) ?: return null
        val info = BrandInfoParser.parse(detailJson)
        val detail = AuthorDetailParser.parse(detailJson)
        val labels = LabelParser.parseLabelList(detailJson, "evaluate_label_list")
        // A missing array, an empty array, or an array where every entry fails to parse all reach
        // the elvis below and become an empty list.
        val comments = detailJson.optJSONArray("evaluate_list")?.let {
            if (it.length() > 0) {
                val comments = arrayListOf<Comment2>()
                for (i in 0 until it.length()) {
                    parseComment(it, i)?.let(comments::add)
                }
                if (comments.isNotEmpty()) {
                    comments
                } else {
                    null
                }
            } else {
                null
            }
        } ?: emptyList()
        // The result is itself the comment list, so its size and indexing are those of the parsed
        // comments.
        return EvaluateCommentList(info, detail, labels, comments)
    }

    fun parseUserInfo(json: JSONObject?, name: String): CommentUserInfo? {
        val userJson = json?.optJSONObject(name) ?: return null
        val userId = userJson.optStringOrDefault("user_id")
        val avatar = userJson.optStringOrDefault("avatar_url")
        val nickname = userJson.optStringOrDefault("user_name")
        val userLevel = userJson.optStringOrDefault("v_level")
        // Only the value 1 counts as following; a missing key gives optInt's default of 0, so it
        // reads as false.
        val followStatus = userJson.optInt("follow_status") == 1
        // id, avatar and name are required
        if (userId.isNullOrBlank() || avatar.isNullOrBlank() || nickname.isNullOrBlank()) {
            return null
        }
        // The user level is not checked, unlike the three required fields above.
        return CommentUserInfo(userId, avatar, nickname, userLevel, followStatus)
    }

    fun parseEvaluate(json: JSONObject?, name: String): CommentEvaluate? {
        val evaluateJson = json?.optJSONObject(name) ?: return null
        return CommentEvaluate.parse(evaluateJson)
    }

    fun parseComment(array: JSONArray?, i: Int): Comment2? {
        val json = array?.optJSONObject(i) ?: return null
        // A comment without a usable user or without an evaluation is skipped by returning null,
        // which the caller filters out.
        val userInfo = parseUserInfo(json, "user_info") ?: return null
        val evaluate = parseEvaluate(json, "evaluate") ?: return null
        val userFavor = json.optInt("user_favor") == 1
        // A fallback of -1 lets a missing or non-numeric count be told apart from a real zero; the
        // digg and comment counts below work the same way.
        val favorCount = json.optInt("favor_count", -1)
        val userDigg = json.optInt("user_digg") == 1
        val diggCount = json.optInt("digg_count", -1)
        val commentsCount = json.optInt("comment_count", -1)
        // Only the first entry of the company comment list is read, and only its text; the reply
        // is null when the list is missing or has no object at index 0.
        val replyInfo = json.optJSONArray("company_comment_list")
            ?.optJSONObject(0)
            ?.let { data ->
                data.optNonEmptyString("text")
            }
        val organization = OrganizationParser.parseOrganization(json, "organization_info")
        return Comment2(
            userInfo, evaluate,
            replyInfo,
            userFavor, favorCount,
            userDigg, diggCount, commentsCount,
            organization
        )
    }

    fun buildCommentCards(evaluateList: EvaluateList2?, layoutType: Int, itemCount: Int): CommentCardGroup? {
        // Because EvaluateList2 is a List, this catches both a null argument and a list with no
        // comments.
        if (evaluateList.isNullOrEmpty()) {
            return null
        }
        val cards = evaluateList.mapNotNull {
            // Comments whose UI conversion yields null are left out; if none remain, no group is
            // built.
            it.toUIComment(false, false, false, false, true, 3)
        }
        if (cards.isNotEmpty()) {
            return CommentCardGroup(cards.toMutableList<IUIComment>(), layoutType, itemCount)
        } else {
            return null
        }
    }
}
