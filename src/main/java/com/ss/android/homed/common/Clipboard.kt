/*
 * Puts plain text on the system clipboard and reports whether it did. It returns false when there
 * is no application context, the service is not a ClipboardManager, or anything throws.
 */
package com.ss.android.homed.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.common.AppContext2

object Clipboard {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun copyToClipboard(context: Context?, text: String): Boolean {
        // A patched result replaces the whole method and is cast to Boolean as it is.
        val result = PatchProxy.proxy(arrayOf(context, text), null, changeQuickRedirect, true, 37217)
        if (result.isSupported) return result.result as Boolean
        try {
            val clipboardManager = AppContext2.getApplicationSafe(context)?.getSystemService(Context.CLIPBOARD_SERVICE)
            if (clipboardManager is ClipboardManager) {
                // The label is null, so the clip carries only the text.
                val clip = ClipData.newPlainText(null, text)
                clipboardManager.setPrimaryClip(clip)
                return true
            }
        } catch (t: Throwable) {
        }

        return false
    }
}
