/*
 * Callback for a tapped designer item, with a member that may be null.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMember

interface OnDesignerClickListener {
    fun onItemClick(designer: TeamMember?)
}
