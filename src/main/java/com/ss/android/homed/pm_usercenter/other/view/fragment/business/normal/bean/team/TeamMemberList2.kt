/*
 * A list of team members that also carries an optional owner and an optional tag.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

interface TeamMemberList2 : List<TeamMember> {
    val owner: BrandInfo?

    val tag: AuthorDetail?
}
