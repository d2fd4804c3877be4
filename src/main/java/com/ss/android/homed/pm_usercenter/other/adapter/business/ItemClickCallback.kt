/*
 * Click callback for a team member together with its position; implementers must override it.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMember

interface ItemClickCallback {

    fun onItemClick(position: Int, teamMember: TeamMember)
}
