package com.ss.android.homed.pm_app_base.view

/**
 * @desc     外观红点变更通知
 */
interface DecorRedPointListener {
    /**
     * @param tabIndex 红点的优先级
     * @param visibility 红点是否显示
     */
    fun onRedPointChanged(tabIndex: Int, visibility: Boolean)
}
