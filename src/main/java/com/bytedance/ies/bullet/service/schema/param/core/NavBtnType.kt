/*
 * Maps navigation button kinds to a string code and an integer code and back. fromValue tries the
 * string codes and then hands parsed integers to fromInt, and both lookups return null when
 * nothing matches. Each lookup first asks PatchProxy.proxy and returns its result when
 * isSupported.
 */
package com.bytedance.ies.bullet.service.schema.param.core

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * Matching compares exactly and is case-sensitive, so only these lower-case strings and 0 to 2
 * resolve.
 */
enum class NavBtnType(private val VALUE: String, private val VALUE_INT: Int) {
    NONE("none", 0),
    REPORT("report", 1),
    SHARE("share", 2);

    fun getVALUE() = VALUE
    fun getVALUE_INT() = VALUE_INT

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * For example, "share" gives SHARE, "2" gives SHARE through fromInt, and "Share" or "7"
         * give null.
         */
        fun fromValue(value: String): NavBtnType? {
            val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(value),
                this,
                changeQuickRedirect,
                false,
                13150)
            if (patch.isSupported) {
                return patch.result as NavBtnType?
            }

            // Matches the name first, then falls back to the numeric form.
            return values().firstOrNull { value == it.getVALUE() } ?: value.toIntOrNull()?.let { fromInt(it) }
        }

        /**
         * Scans the constants in declaration order. For example, 0 gives NONE and -1 gives null.
         */
        fun fromInt(i: Int): NavBtnType? {
            val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(i),
                this,
                changeQuickRedirect,
                false,
                13151)
            if (patch.isSupported) {
                return patch.result as NavBtnType?
            }

            return values().firstOrNull { i == it.getVALUE_INT() }
        }
    }
}
