/*
 * Builds a DesignerTeam from one named child of a JSON object: header fields become a TeamHeader,
 * designer_team entries go through parseMember, and both land in a ReadOnlyTeamList. createPage
 * wraps a list as a ReadOnlyItemList and passes null through.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

import com.ss.android.homed.api.utils.parseList
import android.text.TextUtils
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pm_usercenter.other.data.model.TeamHeader
import org.json.JSONObject

/**
 * 包装为只读页面成员列表
 * @param [list] 列表
 * @return [ReadOnlyItemList] 页面成员列表
 */
internal fun createPage(list: TeamMemberList2?) = list?.let { ReadOnlyItemList(list) }

/**
 * 解析设计团队内容
 */
internal fun JSONObject?.parseTeam(name: String): DesignerTeamInfo? {
    // A null receiver, a missing key or a missing designer_team array yields null.
    this ?: return null
    return this.optJSONObject(name)?.let { team ->
        // 解析头部
        val title = team.optString("title")
        val tag = team.optNonEmptyString("tag_title") ?: "设计团队"
        val actionTxt = team.optNonEmptyString("more_content") ?: "查看全部"
        val actionUrl = team.optNonEmptyString("display_url")
        val count = team.optNonEmptyString("count")
        // Tag 设计团队 with count 12 gives 设计团队（12）; a null or empty count keeps the bare tag.
        val tagTitle = if (TextUtils.isEmpty(count)) tag else "${tag}（$count）"
        // The header goes in the list's owner slot, and the tag slot stays null.
        val tagInfo = TeamHeader(tagTitle, actionTxt, actionUrl)
        // 解析成员列表
        team.optJSONArray("designer_team")
            ?.let { items -> items.parseList<TeamMember> { items.parseMember(it) } }
            ?.let { members -> DesignerTeam(title, ReadOnlyTeamList(tagInfo, null, members)) }
    }
}
