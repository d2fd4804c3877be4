/*
 * Lets a 3D case list expose its brand info as its plan and its author detail as its space,
 * through default getters.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

/**
 * 3D案例列表（case_list解析得到），带品牌头部与作者信息
 */
interface ServiceInfo : ThreeDCaseList {
    val brandInfo: BrandInfo?
    val brandDetail: AuthorDetail?

    override fun getPlan(): BrandInfo? = brandInfo

    override fun getSpace(): AuthorDetail? = brandDetail
}
