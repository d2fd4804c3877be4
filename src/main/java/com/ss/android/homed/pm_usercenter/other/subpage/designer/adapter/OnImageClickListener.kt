/*
 * Callback for a tapped image, where the image holder passes the team index as position.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMember

interface OnImageClickListener {
    fun onImageClick(position: Int, designer: TeamMember?)
}
