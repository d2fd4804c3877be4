/*
 * Holds a user's verification title, link, service link and optional label, with value-style
 * equals, hashCode and toString over all four fields. JSON parsing runs from fromJson through the
 * shared Factory instance, whose parse decides whether the input carries anything worth showing.
 * Every method first offers its arguments to PatchProxy and returns the proxy's result instead
 * when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

class UserAuth(
    val title: String?,
    val scheme: String?,
    private val service: String?,
    val label: String?
) {
    override fun equals(other: Any?): Boolean {
        val res = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52564)
        if (res.isSupported) {
            return res.result as Boolean
        }
        if (this === other) return true
        return other is UserAuth &&
            title == other.title &&
            scheme == other.scheme &&
            service == other.service &&
            label == other.label
    }

    override fun hashCode(): Int {
        val res = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 52563)
        if (res.isSupported) {
            return res.result as Int
        }
        var result = title?.hashCode() ?: 0
        result = 31 * result + (scheme?.hashCode() ?: 0)
        result = 31 * result + (service?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val res = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 52566)
        if (res.isSupported) {
            return res.result as String
        }
        return "UserAuth(title=$title, scheme=$scheme, service=$service, label=$label)"
    }


    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun fromJson(json: JSONObject?): UserAuth? {
            val proxy = PatchProxy.proxy(arrayOf(json), null, quickRedirect, true, 52567)
            if (proxy.isSupported) {
                return proxy.result as UserAuth?
            }
            // All parsing rules live in Factory.parse; this method only adds its own PatchProxy
            // check first.
            return factory.parse(json)
        }

        @JvmField
        val factory: Factory = Factory()

        class Factory {

            companion object {
                /**
                 * Factory keeps a quickRedirect separate from the outer companion's, and parse
                 * passes the Factory instance as the proxy's receiver.
                 */
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }

            fun parse(json: JSONObject?): UserAuth? {
                val proxy = PatchProxy.proxy(arrayOf(json), this, quickRedirect, false, 52562)
                if (proxy.isSupported) {
                    return proxy.result as UserAuth?
                }
                json?.let {
                    // optString returns an empty string rather than null for missing keys, so
                    // title, scheme and service are non-null here; only label can be null.
                    val title = it.optString("user_v_title")
                    val schema = it.optString("auth_url")
                    val service = it.optString("service_url")
                    val label = if (it.optBoolean("is_kujiale")) it.optString("kujiale_label") else null
                    // Example: a blank "user_v_title" with "is_kujiale" true and a non-blank
                    // "kujiale_label" still gives a UserAuth with an empty title, but with
                    // "is_kujiale" false it gives null.
                    if(title.isNullOrBlank() && label.isNullOrBlank()) return null
                    return UserAuth(title, schema, service, label)
                }
                return null
            }
        }
    }
}
