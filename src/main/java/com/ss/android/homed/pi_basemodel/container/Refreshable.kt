package com.ss.android.homed.pi_basemodel.container

/**
 * 用于处理刷新的统一接口
 */
interface Refreshable {
    /**
     * 刷新
     */
    fun refresh2()
}
