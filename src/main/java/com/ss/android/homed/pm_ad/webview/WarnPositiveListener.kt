/*
 * Forwards any click to the listener's b method with the dialog, ignoring the button index; a null
 * listener makes it do nothing. The dialog provider attaches it to button one, which shows the
 * negative text.
 */
package com.ss.android.homed.pm_ad.webview

import android.content.DialogInterface
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class WarnPositiveListener(private val listener: com.ss.android.adwebview.base.api.c.a?) :
    DialogInterface.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(di: DialogInterface, i: Int) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(di, i), this, changeQuickRedirect, false, 38707)
        if (patchProxyResult.isSupported) {
            return
        }
        listener?.b(di)
    }
}
