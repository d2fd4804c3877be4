/*
 * Builds an IMUserCheck from a JSON object. A positive conversation_type is required; the members
 * array and ext object are optional and become null when they yield nothing. Both top-level
 * functions first call PatchProxy with the shared changeQuickRedirect field and return its result
 * when it reports support. optMemberId reads one member id from the array.
 */
package com.ss.android.homed.pm_im.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optStringAt
import org.json.JSONArray
import org.json.JSONObject

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun JSONObject.optIMUserCheck(): IMUserCheck? {
    val jsonObject = this
    val patchResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 44091)
    if (patchResult.isSupported) {
        return patchResult.result as IMUserCheck?
    }

    var conversationType = jsonObject.optInt("conversation_type")
    var ext: Map<String, String>? = null
    val memberIds = jsonObject.optJSONArray("members")
    // ids is null when members is absent or has length zero, and the takeIf also turns an empty
    // result list into null.
    val ids = if (memberIds != null && memberIds.length() > 0) {
        mutableListOf<Long>().apply {
            for (i in 0 until memberIds.length()) {
                when (Long::class.java as Class<*>) {
                    String::class.java -> {
                        val value = memberIds.optStringAt(i)
                        if (!value.isNullOrEmpty()) {
                            ((value as Any) as? Long)?.let { add(it) }
                        }
                    }
                    else -> memberIds.optMemberId(i)?.let { add(it) }
                }
            }
        }.takeIf { it.isNotEmpty() }
    } else null
    jsonObject.optJSONObject("ext")?.let { keyValues ->
        val e = mutableMapOf<String, String>()
        keyValues.keys()?.forEach {
            val key = it
            val value = keyValues.getString(key)
            // Pairs with a blank key or value are dropped, and an ext with no pairs left stays
            // null.
            if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
                e[key] = value
            }
        }
        ext = e.takeIf { e.isNotEmpty() }
    }
    // Example: a missing key or {"conversation_type":0} gives optInt 0, so the whole result is
    // null whatever members or ext hold.
    return if (conversationType > 0) IMUserCheck(conversationType, ids, ext) else null
}

fun JSONArray?.optMemberId(index: Int): Long? {
    val patchResult = PatchProxy.proxy(arrayOf<Any?>(this, index), null, changeQuickRedirect, true, 44092)
    if (patchResult.isSupported) {
        return patchResult.result as Long?
    }

    // A null array gives null; otherwise optLong yields 0 for a missing or non-numeric element, so
    // a present array never produces null here.
    return this?.optLong(index)
}
