/*
 * Turns integer counts into short display strings: below 10000 they stay as digits, and larger
 * values get one truncated decimal and a "w" or "kw" suffix. formatCount and formatDelta use the
 * same thresholds. formatDelta formats the absolute value first and only then decides the sign or
 * an empty result. Both methods first ask PatchProxy whether a hotfix replaces them and return its
 * result if so.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

object CountFormatter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun formatCount(count: Int): String? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(count), null, changeQuickRedirect, true, 52795
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String?
        }
        // Zero and every negative count give "0".
        if (count <= 0) {
            return "0"
        } else if (count >= 10000000) {
            // The decimal is truncated, not rounded: 12,345,678 gives 1 and 2345678 / 1000000 = 2,
            // so "1.2kw".
            return "${count / 10000000}.${count % 10000000 / 1000000}kw"
        } else if (count >= 10000) {
            // 123,456 gives 12 and 3456 / 1000 = 3, so "12.3w"; 19,999 gives "1.9w".
            return "${count / 10000}.${count % 10000 / 1000}w"
        }
        return count.toString()
    }

    // Without abs, only positive deltas are shown (with a leading "+"); negative ones yield "".
    @JvmStatic
    fun formatDelta(count: Int, abs: Boolean): String? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(count, (if (abs) 1 else 0).toByte()), null, changeQuickRedirect, true, 52796
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String?
        }
        // A zero delta gives "" even when abs is true.
        if (count == 0) {
            return ""
        }
        val number: Int = Math.abs(count)
        val text: String
        text = if (number >= 10000000) {
            "${number / 10000000}.${number % 10000000 / 1000000}kw"
        } else if (number >= 10000) {
            "${number / 10000}.${number % 10000 / 1000}w"
        } else {
            number.toString()
        }
        // With count = -15000 and abs true the result is "1.5w"; with abs false it is "".
        return if (abs) text else if (count > 0) "+${text}" else ""
    }
}
