package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl

/**
 * 直接点击事件监听
 */
interface ChooserActionListener {
    /**
     * 点击拍照
     */
    fun onCameraClick()
    /**
     * 点击选择框
     *
     * @param impl 展示信息
     * @param position 位置
     */
    fun onItemSelect(impl: ChooserModelImpl?, position: Int)
    /**
     * 点击照片及视频
     *
     * @param impl 展示信息
     * @param position 位置
     */
    fun onItemClick(impl: ChooserModelImpl?, position: Int)
}
