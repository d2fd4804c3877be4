package com.ss.android.homed.pi_basemodel.ad

import java.io.Serializable

/**
 * 标签UI样式
 */
interface IADTagUIStyle : Serializable{

    /**
     * 标签背景色
     */
    val mTagBgColor: String?

    /**
     * 标签字色
     */
    val mTagColor: String?

    /**
     * 标签描边色
     */
    val mTagStrokeColor: String?
}
