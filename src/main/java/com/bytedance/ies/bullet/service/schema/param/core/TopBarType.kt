/*
 * Maps top bar styles to the integer codes 1 to 3 and back, accepting only numeric text. Unmatched
 * input gives null, and each lookup first asks PatchProxy.proxy.
 */
package com.bytedance.ies.bullet.service.schema.param.core

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

enum class TopBarType(private val VALUE: Int) {
    IMMERSIVE(1),
    GRADUAL_CHANGE(2),
    NORMAL(3);

    fun getVALUE() = VALUE

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The constants have no string codes, so "3" gives NORMAL while "normal" and "0" give
         * null.
         */
        fun fromValue(value: String): TopBarType? {
            val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(value),
                this,
                changeQuickRedirect,
                false,
                13179)
            if (patch.isSupported) {
                return patch.result as TopBarType?
            }

            return value.toIntOrNull()?.let { fromInt(it) }
        }

        /**
         * Scans in declaration order. For example, 1 gives IMMERSIVE.
         */
        fun fromInt(i: Int): TopBarType? {
            val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(i),
                this,
                changeQuickRedirect,
                false,
                13180)
            if (patch.isSupported) {
                return patch.result as TopBarType?
            }

            return values().firstOrNull { i == it.getVALUE() }
        }
    }
}
