/*
 * Supplies the built-in domain list used when storage has no value or when a cached entry reads as
 * null.
 */
package com.ss.android.homed.pm_app_base.scheme.setting

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class DefaultDecodeDomainProvider {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getDefaultDomainList(): List<String> {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41540)
        if (patchResult.isSupported) {
            return patchResult.result as List<String>
        }
        // Returns a new read-only list of five hosts on each call, unless the proxy above supplies
        // a result.
        return listOf<String>(
            "domain-one.example",
            "domain-two.example",
            "domain-three.example",
            "domain-four.example",
            "domain-five.example"
        )
    }
}
