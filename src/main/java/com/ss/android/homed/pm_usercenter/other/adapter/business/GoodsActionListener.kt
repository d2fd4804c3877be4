/*
 * Both goods callbacks have empty default bodies, so implementers override only the events they
 * need.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsViewModel

interface GoodsActionListener {

    /**
     * 当商品曝光
     */
    fun onGoodsExpose(uiGoods: GoodsViewModel) {}

    /**
     * 当商品点击
     */
    fun onGoodsClick(goods: GoodsViewModel) {}
}
