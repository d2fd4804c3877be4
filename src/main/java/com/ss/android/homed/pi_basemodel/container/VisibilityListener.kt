/*
 * Callback interface that reports a visibility change as one Boolean.
 */
package com.ss.android.homed.pi_basemodel.container

/**
 * 用于控制可见性的统一接口
 */
interface VisibilityListener {

    fun onVisibilityChanged(isVisible : Boolean)
}
