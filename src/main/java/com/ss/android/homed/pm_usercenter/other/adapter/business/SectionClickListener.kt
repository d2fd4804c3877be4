/*
 * Single callback that passes the clicked SectionUiBean back to the implementing listener.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.SectionUiBean

interface SectionClickListener {

    /**
     * 当模型引导点击时，通过监听操作
     *
     * @param section 作为参数返回的值
     */
    fun onSectionClick(section: SectionUiBean)

}
