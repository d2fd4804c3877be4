/*
 * Serializable; its empty companion gives extension functions a receiver.
 */
package com.ss.android.homed.pi_basemodel.ad

import java.io.Serializable

/**
 * ab实验的返回值
 */
interface IVideoClientAB : Serializable {

    companion object

    /**
     * 广告角标位置
     */
    fun getADLabelPos(): String?

}
