/*
 * A list of goods items that also carries the optional brand and author details parsed alongside
 * them.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.data.tag

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.GoodsItem

interface TagList : List<GoodsItem> {
    val brandInfo: BrandInfo?
    val extraInfo: AuthorDetail?
}
