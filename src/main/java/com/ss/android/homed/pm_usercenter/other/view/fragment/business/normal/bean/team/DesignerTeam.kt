/*
 * Team holding a nullable name and its member list, both fixed at construction.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

/**
 * 设计团队
 */
internal class DesignerTeam(override val name: String?, mDesignerList: TeamMemberList2) : DesignerTeamInfo {

    override val members: TeamMemberList2 = mDesignerList
}
