/*
 * Single callback that hands the clicked header's CardItem to the implementing listener.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.CardItem

interface HeaderClickListener {

    /**
     * 当头部点击时，通过监听操作
     *
     * @param header 作为参数返回的值
     */
    fun onHeaderClick(header: CardItem)

}
