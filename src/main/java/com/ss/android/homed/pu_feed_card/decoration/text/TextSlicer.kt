/*
 * Cuts a substring out of a CharSequence without throwing on out-of-range bounds; slice is the
 * public entry and hands off to clamp, which does the work.
 */
package com.ss.android.homed.pu_feed_card.decoration.text

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.math.max
import kotlin.math.min

/**
 * 字符串截取工具
 */
object TextSlicer {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 正常截取字符串
     */
    @JvmStatic
    fun slice(source: CharSequence, start: Int, end: Int): String {
        val result = PatchProxy.proxy(arrayOf(source, start, end), null, changeQuickRedirect, true, 66435)
        if (result.isSupported) {
            return result.result as String
        }
        return clamp(source, start, end)
    }

    /**
     * 截取固定区间的字符串，包含边界检查, 避免越界
     */
    @JvmStatic
    internal fun clamp(source: CharSequence, start: Int, end: Int): String {
        val result = PatchProxy.proxy(arrayOf(source, start, end), null, changeQuickRedirect, true, 66436)
        if (result.isSupported) {
            return result.result as String
        }
        // Both ends are pinned to 0..length, e.g. "abc" with 1 and 10 gives "bc", and with -2 and
        // 2 gives "ab".
        val realStart = max(0, min(source.length, start))
        val realEnd = max(0, min(source.length, end))
        // A start still past the end after pinning yields an empty string instead of an exception,
        // e.g. "abc" with 3 and 1.
        return if (realStart > realEnd) {
            ""
        } else {
            source.subSequence(realStart, realEnd).toString()
        }
    }
}
