/*
 * Entry point for clipboard copies that forwards to Clipboard.copyToClipboard after its own
 * PatchProxy check. It returns true only when the text was set.
 */
package com.ss.android.homed.common

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object ClipboardFacade {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun copyToClipboard(context: Context?, text: String): Boolean {
        val result = PatchProxy.proxy(arrayOf(context, text), null, changeQuickRedirect, true, 37214)
        if (result.isSupported) return result.result as Boolean
        return Clipboard.copyToClipboard(context, text)
    }
}
