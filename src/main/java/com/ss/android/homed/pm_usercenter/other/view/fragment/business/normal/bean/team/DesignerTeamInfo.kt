/*
 * Read-only contract for a team: an optional name plus its members.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

/**
 * 团队信息
 */
interface DesignerTeamInfo {

    val name: String?

    val members: TeamMemberList2
}
