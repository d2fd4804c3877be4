package com.ss.android.homed.pi_basemodel.container

/**
 * 用于控制状态变化的统一接口
 */
interface StateListener {

    /**
     * 当状态有变化时
     *
     * @param state  状态
     * @param flag   标志
     */
    fun onStateChanged(state : String, flag : Boolean)
}
