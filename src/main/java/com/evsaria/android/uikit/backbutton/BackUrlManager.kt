/*
 * Holds process-wide back-link state parsed from an incoming Uri. init reads the Uri's backurl
 * query parameter and decodes it. It keeps the result only if the map gives a non-blank title for
 * the URL's scheme part. A successful init sets enabled and showing together. reset clears
 * showing, the URL and the title but leaves enabled set, which lets BackButtonHelper remove its
 * button.
 */
package com.evsaria.android.uikit.backbutton

import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.JvmStatic

object BackUrlManager {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    private var enabled: Boolean

    private var showing: Boolean

    private var urlMap: HashMap<String, String>? = null

    private var backUrl: String?

    private var backTitle: String?

    init {
        enabled = false
        showing = false
        backUrl = ""
        backTitle = ""
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    @JvmStatic
    fun reset() {
        // Before any successful init, reset changes nothing.
        if (!enabled) {
            return
        }
        showing = false
        backUrl = ""
        backTitle = ""
    }

    @JvmStatic
    fun isShowing(): Boolean {
        return showing
    }

    @JvmStatic
    fun getBackText(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, patchRedirect, true, 79692)
        if (result.isSupported) {
            return result.result as String
        }
        // Returns the title behind a fixed prefix, or an empty string when no title is stored.
        return if (!backTitle.isNullOrBlank()) {
            "回$backTitle"
        } else {
            ""
        }
    }

    @JvmStatic
    fun getBackUrl(): String {
        return backUrl ?: ""
    }

    @JvmStatic
    fun init(uri: Uri, map: HashMap<String, String>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(uri, map), null, patchRedirect, true, 79693).isSupported) {
            return
        }
        if (map == null || map.isEmpty()) {
            return
        }
        try {
            // The map is stored before the URL is checked, so even an init that stops early
            // replaces the previous map.
            urlMap = map
            // A missing, blank or unmatched value returns early and leaves the previous URL, title
            // and flags untouched.
            val backUrl = uri.getQueryParameter("backurl") ?: return
            if (backUrl.isBlank()) {
                return
            }
            val decode = Uri.decode(backUrl)
            val resolvedTitle = resolveTitle(decode) ?: return
            if (resolvedTitle.isBlank()) {
                return
            }
            this.backUrl = decode
            backTitle = resolvedTitle
            enabled = true
            showing = true
        } catch (e: Exception) {}
    }

    private fun resolveTitle(url: String?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(url), this, patchRedirect, false, 79694)
        if (result.isSupported) {
            return result.result as String?
        }
        if (url.isNullOrBlank()) {
            return null
        }
        return url.split("://").let {
            if (it.isNotEmpty()) urlMap?.get(it[0]) else null
        }
    }
}
