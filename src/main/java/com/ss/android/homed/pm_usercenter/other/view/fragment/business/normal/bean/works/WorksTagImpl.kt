/*
 * Plain holder that stores the five values parseWorksTag reads and exposes them through the
 * WorksTag interface.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.works

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessitems.BusinessItemList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.list.CaseList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.imagegroup.ImageGroup
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.site.SiteGroup

/**
 * Takes the values as given. The non-empty check happens in parseWorksTag before construction, so
 * a direct caller can build a tag with every group null.
 */
class WorksTagImpl(
    override val title: String?,
    override val realCases: BusinessItemList?,
    override val threeDCases: CaseList?,
    override val siteGroup: SiteGroup?,
    override val imageGroup: ImageGroup?
) : WorksTag
