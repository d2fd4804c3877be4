/*
 * Builds the configuration object the ad web view library asks for, wiring host data and this
 * package's helpers into it. Method a assembles it from common params, host info, event reporter,
 * URL opener and extra JSON, then attaches the dialog provider and downloader through chained a
 * calls. Every helper wraps the same HostDelegate given to the constructor, so all pieces read
 * from one host. Each method first consults PatchProxy with changeQuickRedirect and returns the
 * redirected result when one is supported.
 */
package com.ss.android.homed.pm_ad.webview

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.f.HostDelegate
import com.ss.android.homed.pm_ad.AdManager
import org.json.JSONException
import org.json.JSONObject

class AdWebViewConfigProvider(private val depend: HostDelegate) : com.ss.android.adwebview.e.b {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Creates a new configuration on each call with nothing cached, so the helpers are rebuilt and
     * the ad config string is parsed again every time.
     */
    override fun a(): com.ss.android.adwebview.e.a? {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38699)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as com.ss.android.adwebview.e.a?
        }
        return com.ss.android.adwebview.e.a(
            createCommonParams(depend),
            createHostInfo(depend),
            createEventReporter(depend),
            createUrlOpener(depend),
            buildExtraJson()
        ).a(createDialogProvider(depend))
            .a(createDownloader())
    }

    /**
     * Application, city id, user id, device id and app version are read from the delegate once,
     * when this runs, and set on a builder before it is finished with a().
     */
    private fun createCommonParams(hostDelegate: HostDelegate): com.ss.android.adwebview.base.api.b {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(hostDelegate), this, changeQuickRedirect, false, 38695)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as com.ss.android.adwebview.base.api.b
        }
        return com.ss.android.adwebview.base.api.b.a()
            .a(hostDelegate.application)
            .b(hostDelegate.cityId)
            .a(hostDelegate.userId)
            .c(hostDelegate.deviceId)
            .d(hostDelegate.appVersion)
            .a()
    }

    /**
     * Like the other create helpers, this returns a new instance per call; they differ only in
     * which wrapper they build around the delegate.
     */
    private fun createEventReporter(hostDelegate: HostDelegate): com.ss.android.adwebview.base.api.d {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(hostDelegate), this, changeQuickRedirect, false, 38697)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as com.ss.android.adwebview.base.api.d
        }
        return AdEventReporter(hostDelegate)
    }

    private fun createUrlOpener(hostDelegate: HostDelegate): com.ss.android.adwebview.base.api.g {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(hostDelegate), this, changeQuickRedirect, false, 38700)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as com.ss.android.adwebview.base.api.g
        }
        return UrlOpener(hostDelegate)
    }

    private fun createDialogProvider(hostDelegate: HostDelegate): com.ss.android.adwebview.base.api.c {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(hostDelegate), this, changeQuickRedirect, false, 38698)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as com.ss.android.adwebview.base.api.c
        }
        return AdWebViewDialogProvider(hostDelegate)
    }

    private fun createDownloader(): com.ss.android.adwebview.base.api.f {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38702)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as com.ss.android.adwebview.base.api.f
        }
        return NetworkDownloader()
    }

    private fun createHostInfo(hostDelegate: HostDelegate): com.ss.android.adwebview.base.api.a {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(hostDelegate), this, changeQuickRedirect, false, 38701)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as com.ss.android.adwebview.base.api.a
        }
        return AdWebViewHostInfo(hostDelegate)
    }

    /**
     * Parses AdManager.getAdConfig() into a JSONObject. The result is null when the string is
     * null, empty or blank, or when it is not valid JSON. A malformed config therefore yields no
     * extra JSON rather than an exception.
     */
    private fun buildExtraJson(): JSONObject? {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38696)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as JSONObject?
        }
        if (!AdManager.getAdConfig().isNullOrBlank()) {
            return try {
                JSONObject(AdManager.getAdConfig())
            } catch (e: JSONException) {
                null
            }
        }
        return null
    }
}
