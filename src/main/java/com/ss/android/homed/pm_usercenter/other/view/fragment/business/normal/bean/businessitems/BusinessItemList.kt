/*
 * Read-only list of BusinessItem values that also carries a BrandInfo, an AuthorDetail and a
 * ParamGroupList, exposed through getters that may return null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessitems

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.BusinessItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.ParamGroupList

interface BusinessItemList: List<BusinessItem> {

    fun getSource(): BrandInfo?
    fun getConfig(): AuthorDetail?
    fun getDecorator(): ParamGroupList?

}
