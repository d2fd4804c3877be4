/*
 * Builds a TeamMemberList from a JSON array by parsing each index with the parseMember extension
 * and keeping only the members that parse. TeamParser delegates here, and parseTeamList first
 * returns a PatchProxy result when one is supported.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMember
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMemberList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.parseMember
import org.json.JSONArray

object TeamListParser {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseTeamList(array: JSONArray?): TeamMemberList? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(array), null, changeQuickRedirect, true, 57394)
        if (result.isSupported) {
            return result.result as TeamMemberList?
        }
        var data: TeamMemberList? = null
        array?.let {
            // A null or empty array, or one where no entry parses, returns null rather than an
            // empty TeamMemberList.
            if (it.length() != 0) {
                val templates = ArrayList<TeamMember>()
                for (i in 0 until it.length()) {
                    // Entries for which parseMember returns null are skipped, so an array of 3
                    // with one bad entry gives a list of 2.
                    val business: TeamMember = it.parseMember(i)?: continue
                    templates.add(business)
                }
                if (templates.isNotEmpty()) {
                    data = TeamMemberList(templates)
                }
            }
        }
        return data
    }
}
