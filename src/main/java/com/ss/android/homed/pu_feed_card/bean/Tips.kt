/*
 * Pairs a display text with a display duration as a value object marked as ICacheData. equals,
 * hashCode and toString first try PatchProxy.proxy with changeQuickRedirect and return its cast
 * result when it is supported. Otherwise they use both fields.
 */
package com.ss.android.homed.pu_feed_card.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

data class Tips(val mDisplayInfo: String?,
                val mDisplayDuration: Int) : ICacheData {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 65559)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other is Tips) {
            val tips = other
            // The duration is a primitive Int compared by value, and the text compares with ==, so
            // two null texts are equal.
            if (tips.mDisplayInfo == mDisplayInfo && tips.mDisplayDuration == mDisplayDuration) {
                return true
            }
        }

        return false
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65558)
        if (result.isSupported) {
            return result.result as Int
        }
        // For example, a null text with duration 5 gives 0 * 31 + 5 = 5, because Int.hashCode() is
        // the value itself.
        var __result = mDisplayInfo?.hashCode() ?: 0
        __result = 31 * __result + mDisplayDuration.hashCode()
        return __result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65560)
        if (result.isSupported) {
            return result.result as String
        }
        return "Tips(mDisplayInfo=$mDisplayInfo, mDisplayDuration=$mDisplayDuration)"
    }
}
