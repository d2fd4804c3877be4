/*
 * Turns server JSON into comment models and then into a UI card group. parseCommentList reads the
 * header, summary, labels and "evaluate_list" array of one named object. Each array entry goes
 * through parseComment, which needs both parseUserInfo and parseEvaluate to succeed. Entries that
 * fail are dropped rather than failing the whole list. buildUiList then maps a CommentList2 into a
 * CommentCardGroup.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.comments

import com.ss.android.homed.api.utils.JsonUtils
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

object CommentParser {

    /**
     * Null only when jsonObject is null or has no object under name; otherwise a list is always
     * returned, possibly with no comments.
     */
    @JvmStatic
    fun parseCommentList(jsonObject: JSONObject?, name: String): CommentList2? {
        return jsonObject?.optJSONObject(name)?.let { data ->
            val headerInfo = BrandInfoParser.parse(data)
            val summary = AuthorDetailParser.parse(data)
            val labels = LabelParser.parseLabelList(data, "evaluate_label_list")
            // A missing or empty array, or one where every entry fails to parse, ends as null here
            // and falls back to an empty list.
            val comments = data.optJSONArray("evaluate_list").let { array ->
                if (array != null && array.length() > 0) {
                    // Example: three entries where the second lacks "user_info" yield two
                    // comments, in their original order.
                    val comments = (0 until array.length()).map { position ->
                        parseComment(array, position)
                    }.filterNotNull()
                    comments.takeIf { list -> list.isNotEmpty() }
                } else {
                    null
                }
            } ?: listOf()
            ReadOnlyCommentList(headerInfo, summary, labels, comments)
        }
    }

    /**
     * Null when position i holds no object, or when the author or evaluate part fails to parse; no
     * other field ever rejects a comment.
     */
    @JvmStatic
    fun parseComment(array: JSONArray?, i: Int): Comment2? {
        return array?.optJSONObject(i)?.let { data ->
            val author = parseUserInfo(data, "user_info")
            val evaluate = parseEvaluate(data, "evaluate")
            // True only for exactly 1; a missing key reads as 0, so false.
            val isFavor = data.optInt("user_favor") == 1
            // Absent or non-numeric counts become -1, so they differ from a real zero.
            val favorCount = data.optInt("favor_count", -1)
            val isDigg = data.optInt("user_digg") == 1
            val diggCount =  data.optInt("digg_count", -1)
            val commentCount =  data.optInt("comment_count", -1)
            // Only the first object of "company_comment_list" is read; its text becomes the label,
            // otherwise the label is null.
            val label = data.optJSONArray("company_comment_list")
                ?.optJSONObject(0)
                ?.let { childData -> JsonUtils.optNonEmptyString(childData, "text") }
            val organization = OrganizationParser.parseOrganization(data, "organization_info")
            if (author == null || evaluate == null) {
                null
            } else {
                Comment2(author, evaluate, label, isFavor, favorCount, isDigg, diggCount, commentCount, organization)
            }
        }
    }

    /**
     * Null when id, avatar or name is null or blank; "v_level" is passed on without any check.
     */
    @JvmStatic
    fun parseUserInfo(jsonObject: JSONObject?, name: String): CommentUserInfo? {
        return jsonObject?.optJSONObject(name)?.let { data ->
            val id = JsonUtils.optStringOrDefault(data, "user_id")
            val avatar = JsonUtils.optStringOrDefault(data, "avatar_url")
            val userName = JsonUtils.optStringOrDefault(data, "user_name")
            val vLevel = JsonUtils.optStringOrDefault(data, "v_level")
            val followStatus = data.optInt("follow_status") == 1
            if (id.isNullOrBlank() || avatar.isNullOrBlank() || userName.isNullOrBlank()) {
                null
            } else {
                CommentUserInfo(id, avatar, userName, vLevel, followStatus)
            }
        }
    }

    @JvmStatic
    fun parseEvaluate(jsonObject: JSONObject?, name: String): CommentEvaluate? {
        return jsonObject?.optJSONObject(name)?.let { data ->
            CommentEvaluate.parse(data)
        }
    }

    /**
     * Null for a null or empty list, and also when no comment converts, so a returned group always
     * holds at least one item; every comment uses the same fixed conversion arguments.
     */
    @JvmStatic
    fun buildUiList(uiList: CommentList2?, series: Int, rank: Int): CommentCardGroup? {
        return uiList?.takeIf { list -> list.isNotEmpty() }
            ?.map { comment ->  
                comment.toUIComment(false, false, false, false, true, 3)
            }?.filterNotNull()
            ?.takeIf { result -> result.isNotEmpty() }?.toMutableList<IUIComment>()
            ?.let { comments ->  
                CommentCardGroup(comments, series, rank)
            }
    }
}
