/*
 * Wraps a colour as one Int in a data class, so equality and hashing follow that Int. toString can
 * be replaced through PatchProxy.proxy.
 */
package com.bytedance.ies.bullet.service.schema.param.core

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class UIColor(val color: Int) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val patch: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(), this,
            changeQuickRedirect,
            false,
            13185)
        if (patch.isSupported) {
            return patch.result as String
        }

        // Prints the signed decimal Int, so 0xFFFF0000 appears as "UIColor(color=-65536)".
        return "UIColor(color=$color)"
    }
}
