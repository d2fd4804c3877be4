package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.goods

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.GoodsItem

/**
 * A list of goods items together with the brand and author they belong to.
 */
interface GoodsSource : List<GoodsItem> {

    /**
     * The interface is itself a list of goods items while also exposing them through
     * getGoodsItems; brand and author may each be absent.
     */
    fun getHeader(): BrandInfo?
    fun getMeta(): AuthorDetail?
    fun getGoods(): List<GoodsItem>
}
