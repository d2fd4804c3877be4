/*
 * Maps an advisory type code to a button label; AdvisoryButtons re-exposes both functions as
 * static calls, and the extension lets PatchProxy override the label first.
 */
package com.ss.android.homed.pi_basemodel.advisoryinfo

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun AdvisoryInfo.getDefaultButtonText(): String {
    PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 37644).run {
        if (isSupported) return result as String
    }
    return getButtonText(type)
}

fun getButtonText(type: Int): String {
    // Unlisted codes, such as 3, get the else label.
    return when (type) {
        1 -> "电话"
        2 -> "咨询"
        5 -> "装企对比"
        4 -> "评价"
        6 -> "原文"
        else -> "预约"
    }
}

/**
 * The functions of this file under the name AdvisoryButtons, for callers that write
 * AdvisoryButtons.getButtonText(...) or AdvisoryButtons.getDefaultButtonText(info).
 */
object AdvisoryButtons {

    @JvmStatic
    fun getDefaultButtonText(info: AdvisoryInfo): String = info.getDefaultButtonText()

    /**
     * Package-qualified so this reaches the top-level function instead of recursing into itself.
     */
    @JvmStatic
    fun getButtonText(type: Int): String = com.ss.android.homed.pi_basemodel.advisoryinfo.getButtonText(type)
}
