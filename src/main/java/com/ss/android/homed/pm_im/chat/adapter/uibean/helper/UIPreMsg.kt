/*
 * Holds the lead-in text shown before a business helper message, plus the logging JSON assigned
 * after construction. Equality and hashing depend on text alone, so changing extra alters neither.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

import org.json.JSONObject

class UIPreMsg(mText: String) {
    val text: String = mText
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
            45144
        )
        if (proxy.isSupported) return proxy.result as Boolean
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UIPreMsg

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        val method = com.bytedance.hotfix.PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            45143
        )
        // If the proxy reports isSupported, its integer result is returned in place of
        // text.hashCode().
        if (method.isSupported) return method.result as Int
        return text.hashCode()
    }
}
