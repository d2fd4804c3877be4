/*
 * Forwards a dialog click to the listener's a method, passing the dialog; the button index is
 * ignored, and a null listener makes the click do nothing. PatchProxy is consulted first.
 */
package com.ss.android.homed.pm_ad.webview

import android.content.DialogInterface
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class RemindListener(private val listener: com.ss.android.adwebview.base.api.c.a?) :
    DialogInterface.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(di: DialogInterface, i: Int) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(di, i), this, changeQuickRedirect, false, 38709)
        if (patchProxyResult.isSupported) {
            return
        }
        listener?.a(di)
    }
}
