/*
 * Hands a LynxView to com.bytedance.android.monitorV2.i.a.a together with a settings object built
 * by b(...). That object carries a listener whose two callbacks only format their arguments into
 * messages for com.bytedance.android.monitorV2.h.c.a under the tag lynx.
 */
package com.ss.android.homed.shell.monitor.lynx

import android.view.View
import com.bytedance.android.monitorV2.lynx.a.b
import com.bytedance.android.monitorV2.lynx.blank.c
import com.bytedance.android.monitorV2.webview.a_2
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.lynx.tasm.LynxView

object LynxViewMonitor {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun monitorLynxView(view: View) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(view), null, quickRedirect, true, 69022)
        if (proxy.isSupported) {
            return
        }
        // Any view that is not a LynxView is ignored, so callers may pass arbitrary views.
        if (view !is LynxView) {
            return
        }

        // The settings object receives a(true), the string detect_when_detach and the listener
        // below, in that order, before it is handed off.
        val blankInfo = b("APP_ID_lynx", a_2()).apply {
            a(true)
            b("detect_when_detach")
            a(object : c.c_2 {
                private var quickRedirect: ChangeQuickRedirect? = null

                // Formats the view and effective percentage into the message; type goes to
                // PatchProxy but is left out of the text.
                override fun a(view: View, type: String, effectivePercentage: Float) {
                    val proxy = PatchProxy.proxy(
                        arrayOf(view, type, effectivePercentage),
                        this,
                        quickRedirect,
                        false,
                        69020
                    )
                    if (proxy.isSupported) {
                        return
                    }
                    com.bytedance.android.monitorV2.h.c.a(
                        "lynx",
                        "onDetectResult() called with: view = [$view], effectivePercentage = [$effectivePercentage]"
                    )
                }

                // Formats the collect and calculate durations for the view; as above, type goes
                // only to PatchProxy.
                override fun a(
                    view: View,
                    type: String,
                    collectDuration: Long,
                    calculateDuration: Long
                ) {
                    val proxy = PatchProxy.proxy(
                        arrayOf(view, type, collectDuration, calculateDuration),
                        this,
                        quickRedirect,
                        false,
                        69021
                    )
                    if (proxy.isSupported) {
                        return
                    }
                    com.bytedance.android.monitorV2.h.c.a(
                        "lynx",
                        "onDetectCost() called with: view = [$view], collectDuration = [$collectDuration], calculateDuration = [$calculateDuration]"
                    )
                }
            })
        }
        // Reached only for a LynxView, after the listener has been installed on blankInfo.
        com.bytedance.android.monitorV2.i.a.a(view, blankInfo)
    }
}
