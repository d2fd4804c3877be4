package com.ss.android.homed.pi_basemodel.ad

import java.io.Serializable

/**
 * 标签UI样式
 */
interface IADTagUIStyle : Serializable{

    /**
     * 标签背景色
     */
    fun getMTagBgColor(): String?

    /**
     * 标签字色
     */
    fun getMTagColor(): String?

    /**
     * 标签描边色
     */
    fun getMTagStrokeColor(): String?
}
