/*
 * Forwards count formatting to CountFormatter.formatCount after its own PatchProxy check and
 * returns that text unchanged.
 */
package com.ss.android.homed.format

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object CountFormatHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun formatCount(countNum: Int): String {
        val result = PatchProxy.proxy(arrayOf(countNum), null, changeQuickRedirect, true, 37372)
        if (result.isSupported) return result.result as String
        return CountFormatter.formatCount(countNum)
    }
}
