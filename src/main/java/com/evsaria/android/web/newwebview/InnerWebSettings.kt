/*
 * Applies a fixed set of default WebSettings to one WebView, covering JavaScript, zoom, wide
 * viewport, DOM storage, file access and cache mode.
 */
package com.evsaria.android.web.newwebview

import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.common.d.a
import com.bytedance.common.d.b
import com.bytedance.common.d.e

/**
 * DESC：WebView 内核默认设置。
 * <p>
 * 设置显示/缩放/存储等参数。
 */
class InnerWebSettings(private val settings: WebSettings) {

    fun applyDefaults(view: WebView?) {
        try {
            // A failure here is only logged as a warning, so the remaining settings are still
            // applied.
            settings.javaScriptEnabled = true
        } catch (e: Exception) {
            InnerWebLogger.warn("InnerWebSetting", "setJavaScriptEnabled failed")
        }

        // If any call in this block throws, the later calls in it are skipped and nothing is
        // logged.
        try {
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            a.a(settings, false)
        } catch (t: Throwable) {
        }
        // These settings and the helper calls below have no guard, so an exception from any of
        // them propagates out of applyDefaults.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.blockNetworkImage = false

        b.a(settings, true)
        e.a(settings, WebSettings.LOAD_NORMAL)
        e.a(view, true)
    }
}
