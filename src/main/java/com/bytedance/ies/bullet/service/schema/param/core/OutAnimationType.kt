/*
 * Maps exit animation kinds to a string code and an integer code and back. fromValue tries the
 * strings before parsing an integer for fromInt, and both return null on no match. Each lookup
 * first asks PatchProxy.proxy and returns its result when isSupported.
 */
package com.bytedance.ies.bullet.service.schema.param.core

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

enum class OutAnimationType(private val VALUE: String, private val VALUE_INT: Int) {
    AUTO("auto", 0),
    BOTTOM("bottom", 1),
    RIGHT("right", 2);

    fun getVALUE() = VALUE
    fun getVALUE_INT() = VALUE_INT

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * For example, "bottom" and "1" both give BOTTOM. " 1" gives null, because toIntOrNull
         * rejects the space.
         */
        fun fromValue(value: String): OutAnimationType? {
            val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(value),
                this,
                changeQuickRedirect,
                false,
                13154)
            if (patch.isSupported) {
                return patch.result as OutAnimationType?
            }

            // An exact string match is tried first, so text is parsed as a number only when no
            // string code equals it.
            return values().firstOrNull { value == it.getVALUE() }
                ?: value.toIntOrNull()?.let { fromInt(it) }
        }

        /**
         * Scans the constants in declaration order. For example, 2 gives RIGHT and 3 gives null.
         */
        fun fromInt(i: Int): OutAnimationType? {
            val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(i),
                this,
                changeQuickRedirect,
                false,
                13155)
            if (patch.isSupported) {
                return patch.result as OutAnimationType?
            }

            return values().firstOrNull { i == it.getVALUE_INT() }
        }
    }
}
