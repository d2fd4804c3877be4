/*
 * Implements e by turning its two notifications into messages for
 * com.bytedance.android.monitorV2.h.c.b, tagged DefaultWebBlankCallback; WebViewMonitorRegistrar
 * uses it whenever no callback is supplied.
 */
package com.ss.android.homed.shell.monitor.webview

import android.view.View
import com.bytedance.android.monitorV2.webview.b.e
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class DefaultWebBlankCallback : e {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(view: View, costTime: Long) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(view, costTime), this, quickRedirect, false, 69040)
        if (proxy.isSupported) {
            return
        }
        com.bytedance.android.monitorV2.h.c.b("DefaultWebBlankCallback", "onDetectCost() called with: view = $view, costTime = $costTime")
    }

    override fun a(view: View, blankState: Int) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(view, blankState), this, quickRedirect, false, 69041)
        if (proxy.isSupported) {
            return
        }
        // Maps the integer state to a label: 1 is BLANK_SCREEN, 2 is NORMAL_SCREEN, and anything
        // else, such as 0 or -1, is DETECT_FAIL.
        val blankMsg = when (blankState) {
            1 -> "BLANK_SCREEN"
            2 -> "NORMAL_SCREEN"
            else -> "DETECT_FAIL"
        }
        com.bytedance.android.monitorV2.h.c.b("DefaultWebBlankCallback", "onDetectResult() called with: view = $view, blankState = $blankState, blankMsg = $blankMsg")
    }
}
