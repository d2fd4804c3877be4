package com.ss.android.homed.pm_ad.bean

import java.io.Serializable

/**
 * 标题： ad UI样式
 */
class UIStyle : Serializable {

    /**
     * 按钮背景颜色
     */
    var mButtonBackgroundColor: String? = null

}
