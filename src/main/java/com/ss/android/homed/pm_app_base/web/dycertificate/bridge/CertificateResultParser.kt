/*
 * Reads the "result" flag of a certificate response as a Boolean. parseData passes straight
 * through parseResult, whose body a supported PatchProxy call can replace.
 */
package com.ss.android.homed.pm_app_base.web.dycertificate.bridge

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import org.json.JSONObject

/**
 *个人认证结果解析
 */
class CertificateResultParser : ResponseParser<Boolean>() {

    override fun parseData(jsonObject: JSONObject?): Boolean? {
        return parseResult(jsonObject)
    }

    fun parseResult(jsonObject: JSONObject?): Boolean? {
        val proxyResult = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 42665)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean?
        }
        // A null object gives false here, not null as CertificateAuthParser returns.
        return if (jsonObject != null) getBoolean(jsonObject, "result") else false
    }
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
