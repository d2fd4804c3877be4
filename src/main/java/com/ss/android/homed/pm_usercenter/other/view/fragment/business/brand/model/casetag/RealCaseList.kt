/*
 * Real cases as a list of business feed items, with nullable plan, space and cover values held for
 * the list as a whole; CaseParser checks its emptiness through List.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo as PlanInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.BusinessItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.ParamGroupList

interface RealCaseList : List<BusinessItem> {

    fun getPlan(): PlanInfo?
    fun getSpace(): AuthorDetail?
    fun getCover(): ParamGroupList?

}
