/*
 * Read-only list of `GroupInfo` cases that also carries author detail and brand info.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.list

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.group.GroupInfo

/**
 * 案例列表数据
 */
interface CaseList : List<GroupInfo> {
    val info: AuthorDetail?
    val filter: BrandInfo?
}
