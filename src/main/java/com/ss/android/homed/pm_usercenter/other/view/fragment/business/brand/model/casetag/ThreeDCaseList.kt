/*
 * 3D cases as a list of group entries with nullable plan and space values; unlike the real-case
 * list, it carries no cover.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo as PlanInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.group.GroupInfo

interface ThreeDCaseList : List<GroupInfo> {

    fun getPlan(): PlanInfo?
    fun getSpace(): AuthorDetail?

}
