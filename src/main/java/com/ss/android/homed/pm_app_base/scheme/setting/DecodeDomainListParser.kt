/*
 * Turns a stored settings string holding a JSON array into a list of non-empty strings. Null,
 * blank and empty input all give an empty list.
 */
package com.ss.android.homed.pm_app_base.scheme.setting

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optStringAt
import org.json.JSONArray

class DecodeDomainListParser {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun parseDomainList(rawValue: String?): List<String> {
        // When the proxy reports the call as supported, its result is returned and the parsing
        // below is skipped.
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(rawValue), this, changeQuickRedirect, false, 41539)
        if (patchResult.isSupported) {
            return patchResult.result as List<String>
        }

        if (rawValue.isNullOrBlank()) {
            return emptyList()
        }

        // Text that is not a JSON array makes the JSONArray constructor throw, and the exception
        // reaches the caller. An array whose entries all come back empty falls through to the
        // empty-list fallback.
        val valueResult = JSONArray(rawValue).takeIf { it.length() > 0 }?.let { jsonArray ->
            ArrayList<String>().apply {
                for (i in 0 until jsonArray.length()) {
                    jsonArray.optStringAt(i)?.takeIf { it.isNotEmpty() }?.let {
                        add(it)
                    }
                }
            }.takeIf { it.isNotEmpty() }
        }
        return valueResult ?: emptyList()
    }
}
