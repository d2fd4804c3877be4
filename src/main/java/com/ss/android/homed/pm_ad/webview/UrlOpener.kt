package com.ss.android.homed.pm_ad.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.f.HostDelegate
import com.ss.android.homed.pm_ad.AdManager

class UrlOpener(private val depend: HostDelegate) : com.ss.android.adwebview.base.api.g {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(url: String?) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 38715)
        if (patchProxyResult.isSupported) {
            return
        }
        // Null, empty and blank URLs return here, before any activity lookup.
        if (url.isNullOrBlank()) {
            return
        }
        val adManager = AdManager
        if (adManager != null) {
            adManager.getActivity()?.let { activity ->
                // In-app deep links are routed by the app, everything else goes to other apps
                if (url.startsWith("homed://")) {
                    adManager.openUri(activity, Uri.parse(url), null)
                } else {
                    openInExternalApp(activity, url)
                }
            }
        }
    }

    /**
     * Returns true once startActivity returns, and false for an empty url or any Throwable, such
     * as no app being able to handle the URI. Its only caller, a, ignores the result.
     */
    private fun openInExternalApp(activity: Activity, url: String?): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(activity, url), this, changeQuickRedirect, false, 38714)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK lets the target start in its own task. SINGLE_TOP reuses the target if
                // it is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                return true
            } catch (e: Throwable) {
                return false
            }
        }
        return false
    }
}
