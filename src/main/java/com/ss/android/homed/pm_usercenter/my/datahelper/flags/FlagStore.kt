/*
 * Contract for reading and writing boolean flags addressed by a string key.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper.flags

interface FlagStore {

    /**
     * 获取状态位.
     */
    fun isFlagSet(key: String): Boolean

    /**
     * 设置状态位.
     */
    fun setFlag(key: String, value: Boolean)
}
