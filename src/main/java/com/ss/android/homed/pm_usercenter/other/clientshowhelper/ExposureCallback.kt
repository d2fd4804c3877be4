package com.ss.android.homed.pm_usercenter.other.clientshowhelper

/**
 * @Description 曝光事件回调
 */
interface ExposureCallback {
    /**
     * 曝光事件回调
     * @param itemId 当前item的id
     * @param index 当前item索引
     */
    fun onExposed(itemId: Long, index: Int)
}
