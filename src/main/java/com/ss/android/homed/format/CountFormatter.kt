/*
 * Turns a positive count into short display text using 亿 or 万 units with one truncated decimal
 * digit. Zero or a negative count gives an empty string.
 */
package com.ss.android.homed.format

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object CountFormatter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun formatCount(countNum: Int): String {
        val result = PatchProxy.proxy(arrayOf(countNum), null, changeQuickRedirect, true, 37373)
        if (result.isSupported) return result.result as String
        return if (countNum <= 0) {
            ""
        } else {
            // For example, 12345 gives 1.2万. A count of 12345678 passes this check and, divided by
            // 100000000, gives 0.1亿.
            if (countNum >= 10000000) {//千万以上单位为亿
                "${countNum / 100000000}.${countNum % 100000000 / 10000000}亿"
            } else if (countNum >= 10000) {//万以上单位为万
                "${countNum / 10000}.${countNum % 10000 / 1000}万"
            } else {
                countNum.toString()
            }
        }
    }
}
