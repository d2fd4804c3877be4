/*
 * Single callback that hands the clicked footer's FooterUiBean back to whoever implements it.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.FooterUiBean

interface FooterClickListener {

    /**
     * 当底部点击时，通过监听操作
     *
     * @param footer 作为参数返回的值
     */
    fun onFooterClick(footer: FooterUiBean)

}
