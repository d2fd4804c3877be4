/*
 * Response parser for team lists whose payload is a JSON array, so it overrides parseArray rather
 * than parseData. parseTeam returns a supported PatchProxy result or else delegates to
 * TeamListParser.parseTeamList.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMemberList
import org.json.JSONArray

class TeamParser : ResponseParser<TeamMemberList>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseArray(array: JSONArray?): TeamMemberList? {
        return parseTeam(array)
    }

    fun parseTeam(array: JSONArray?): TeamMemberList? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(array), this, changeQuickRedirect, false, 57393)
        if (result.isSupported) {
            return result.result as TeamMemberList?
        }
        // Returns null for a null or empty array, or one where no entry parses.
        return TeamListParser.parseTeamList(array)
    }
}
