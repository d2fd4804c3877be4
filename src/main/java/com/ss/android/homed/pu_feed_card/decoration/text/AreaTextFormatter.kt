/*
 * Formats an area value as text, dropping the fraction when the value is whole.
 */
package com.ss.android.homed.pu_feed_card.decoration.text

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 文本格式转换
 */
object AreaTextFormatter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 将浮点数格式化成字符串
     */
    @JvmStatic
    fun format(area: Float): String {
        val result = PatchProxy.proxy(arrayOf(area), null, changeQuickRedirect, true, 66432)
        if (result.isSupported) {
            return result.result as String
        }
        val intArea = area.toInt()
        // The threshold is far below Float precision, so for areas of at least 1 only a whole
        // value passes: 85.0f gives "85", 85.5f gives "85.5".
        return if (area - intArea < 0.0000000001) {
            intArea.toString()
        } else {
            area.toString()
        }
    }
}
