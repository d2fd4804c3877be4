/*
 * A list of TeamMember that adds nothing beyond List.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

interface TeamMemberCollection : List<TeamMember>
