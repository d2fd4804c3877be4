/*
 * Turns a certificate-auth JSON object into a CertificateInfo. parseData hands off to parseAuth,
 * which hands off to buildAuthInfo, and at each step a supported PatchProxy call returns its own
 * result instead.
 */
package com.ss.android.homed.pm_app_base.web.dycertificate.bridge

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_app_base.web.dycertificate.model.CertificateInfo
import org.json.JSONObject

/**
 *个人认证-增加认证信息
 */
class CertificateAuthParser : ResponseParser<CertificateInfo>() {

    override fun parseData(jsonObject: JSONObject?): CertificateInfo? {
        return parseAuth(jsonObject)
    }

    /**
     * The public entry point, kept apart from parseData so PatchProxy can replace the whole lookup
     * in one call.
     */
    fun parseAuth(jsonObject: JSONObject?): CertificateInfo? {
        val proxyResult = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 42666)
        if (proxyResult.isSupported) {
            return proxyResult.result as CertificateInfo?
        }
        return buildAuthInfo(jsonObject)
    }

    private fun buildAuthInfo(jsonObject: JSONObject?): CertificateInfo? {
        val proxyResult = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 42667)
        if (proxyResult.isSupported) {
            return proxyResult.result as CertificateInfo?
        }
        // A null object yields null rather than an empty CertificateInfo. Otherwise the "result"
        // flag and the "fill_auth_info_url" string are read through the base parser's getBoolean
        // and getString helpers.
        return if (jsonObject != null) CertificateInfo(getBoolean(jsonObject, "result"), getString(jsonObject, "fill_auth_info_url")) else null
    }
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
