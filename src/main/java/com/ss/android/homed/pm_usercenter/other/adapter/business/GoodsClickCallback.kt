/*
 * Goods click callback whose single method defaults to doing nothing.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.GoodsViewModel

interface GoodsClickCallback{
    fun onGoodsClick2(uiGoods: GoodsViewModel){

    }
}
