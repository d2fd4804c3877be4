/*
 * Maps a tag list to a goods UI list with one GoodsViewModel per item. A null or empty list gives
 * null; otherwise the result carries 8L and the two paddings.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.bean.goods

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsUiList
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsViewModel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.data.tag.TagList

fun TagList?.toUiBean(paddingLeft: Int, paddingRight: Int): GoodsUiList? =
    this?.map { item -> GoodsViewModel.fromGoods(item) }
        ?.takeIf { list -> list.isNotEmpty() }
        ?.let { GoodsUiList(it, 8L, paddingLeft, paddingRight) }
