/*
 * Single callback, onSectionClick, that passes a clicked BeanItem back to the implementing
 * listener.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BeanItem

interface TagClickListener {

    /**
     * 当标签点击时，通过监听操作
     *
     * @param item 作为参数返回的值
     */
    fun onSectionClick(item: BeanItem)

}
