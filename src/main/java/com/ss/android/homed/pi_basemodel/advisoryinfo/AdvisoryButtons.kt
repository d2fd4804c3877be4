@file:JvmName("AdvisoryButtons")

package com.ss.android.homed.pi_basemodel.advisoryinfo

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun AdvisoryInfo.getDefaultButtonText(): String {
    // When a patch is installed and supports this method, its result replaces the default mapping.
    PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 37644).run {
        if (isSupported) return result as String
    }
    return getButtonText(type)
}

/**
 * Unknown types, including 0 and 3, fall back to the else label.
 */
fun getButtonText(type: Int): String {
    return when (type) {
        1 -> "电话"
        2 -> "咨询"
        5 -> "装企对比"
        4 -> "评价"
        6 -> "原文"
        else -> "预约"
    }
}
