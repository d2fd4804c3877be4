/*
 * Handles a certificate action response that carries no data. parseData calls invokeAction, which
 * runs the base ResponseParser.parseData unless PatchProxy takes the call, and parseData returns
 * Unit either way.
 */
package com.ss.android.homed.pm_app_base.web.dycertificate.bridge

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import org.json.JSONObject

class CertificateActionHandler : ResponseParser<Unit>() {

    override fun parseData(jsonObject: JSONObject?): Unit? {
        invokeAction(jsonObject)
        return Unit
    }

    fun invokeAction(jsonObject: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 42668).isSupported) {
            return
        }
        // The base parser's return value is discarded, so any result it builds never reaches
        // callers of this handler.
        super.parseData(jsonObject)
    }
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
