/*
 * Supplies host details to the ad web view library from HostDelegate: a returns the channel, b the
 * session id and c an Address. Values are read from the delegate on each call rather than stored.
 * Each method asks PatchProxy first and returns a redirected result when one is supported.
 */
package com.ss.android.homed.pm_ad.webview

import android.location.Address
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.f.HostDelegate
import java.util.Locale

class AdWebViewHostInfo(private val depend: HostDelegate) : com.ss.android.adwebview.base.api.a {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Reads depend.locationHelper, typed as LocationInfo, and hands it to buildAddress; this
     * method adds no logic of its own.
     */
    override fun c(): Address? {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38703)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Address?
        }
        val locationInfo: com.ss.android.homed.pi_basemodel.location.LocationInfo? =
            depend.locationHelper
        return buildAddress(locationInfo)
    }

    override fun a(): String? {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38704)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String?
        }
        return depend.channel
    }

    override fun b(): String? {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38706)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String?
        }
        return depend.sessionId
    }

    // Only an empty Chinese-locale address is produced when a location is present
    private fun buildAddress(locationInfo: com.ss.android.homed.pi_basemodel.location.LocationInfo?): Address? {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(locationInfo), this, changeQuickRedirect, false, 38705)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Address?
        }
        // A null locationInfo is the only case that returns null. Otherwise a new Address is built
        // on every call, and no field of locationInfo is read.
        if (locationInfo == null) {
            return null
        }
        val addr =
            android.location.Address(Locale.CHINESE)
        return addr
    }
}
