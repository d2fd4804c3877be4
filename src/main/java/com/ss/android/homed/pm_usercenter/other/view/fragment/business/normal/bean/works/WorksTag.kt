/*
 * Read-only shape of a parsed works tag: an optional title plus real cases, 3D cases, a site group
 * and an image group.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.works

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessitems.BusinessItemList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.list.CaseList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.imagegroup.ImageGroup
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.site.SiteGroup

/**
 * parseWorksTag builds one only when at least one of the four groups is non-empty.
 */
interface WorksTag {
    /**
     * May be null even when the groups hold data.
     */
    val title: String?
    val realCases: BusinessItemList?
    val threeDCases: CaseList?
    val siteGroup: SiteGroup?
    val imageGroup: ImageGroup?
}
