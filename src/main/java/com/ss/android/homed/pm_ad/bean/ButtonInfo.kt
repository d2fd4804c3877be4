/*
 * Serializable button data: source, title, text, two colours and two nullable second counts for
 * timing.
 */
package com.ss.android.homed.pm_ad.bean

import java.io.Serializable

class ButtonInfo: Serializable {
    var mSource: String? = null
    var mTitle: String? = null
    var mButtonText: String? = null
    var mButtonVideoThemeColor: String? = null
    var mButtonInitialColor: String? = null
    var mShowButtonColorSeconds: Int? = null
    var mShowButtonSeconds: Int? = null
}
