/*
 * Holds the trailing text shown after a business helper message, together with the query params
 * and logging JSON that its builder sets after construction. Only text is compared in equals and
 * hashCode, so two instances with the same text but different params or extra are equal.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

import com.ss.android.homed.pi_basemodel.query.QueryParams
import org.json.JSONObject

class UIPostMsg(mText: String) {
    val text: String = mText
    var params: QueryParams? = null
    var extra: JSONObject? = null

    companion object {
        @JvmField
        var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? =
            null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            45142
        )
        // A supported proxy result replaces the text comparison.
        if (proxy.isSupported) return proxy.result as Boolean
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UIPostMsg

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        val method = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            45141
        )
        if (method.isSupported) return method.result as Int
        return text.hashCode()
    }
}
