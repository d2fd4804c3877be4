/*
 * A Gson model for a gradient fill that holds angle values and colour strings, with read-only
 * access from outside.
 */
package com.ss.android.homed.pu_base_ui.skeleton.model

import com.google.gson.annotations.SerializedName

/**
 * 渐变
 */
class Gradient {
    /**
     * 渐变角度
     */
    @SerializedName("degrees")
    private var degrees: IntArray? = null
    /**
     * 渐变颜色
     */
    @SerializedName("colors")
    var colors: Array<String?>? = null
        private set
}
