/*
 * Turns a named JSON array of feature objects into a ReadOnlyList of FeatureItem, or null when
 * nothing usable is found. parseFeatureList walks the array and calls parseFeatureItem for each
 * index, keeping only the non-null results. Each method first asks PatchProxy and returns the
 * patch result instead when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils

import org.json.JSONArray
import org.json.JSONObject

object FeatureListParser {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseFeatureList(json: JSONObject?, name: String): ReadOnlyList? {

        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(json, name), null, changeQuickRedirect, true, 59649)
        var list: MutableList<FeatureItem>? = null

        if (_invokePatch.isSupported) {
            return _invokePatch.result as ReadOnlyList?
        } else json?.optJSONArray(name)
            ?.takeIf { array -> array.length() > 0 }
            ?.let { array ->
                list = mutableListOf()
                for (i in 0 until array.length()) {
                    // Entries that are not objects or lack a non-blank text are skipped, so
                    // [{"text":" "},{"text":"A","is_support":true}] yields one supported item A.
                    parseFeatureItem(array, i)?.apply(list!!::add)
                }
                if (list.isNullOrEmpty()) {
                    list = null
                }
            }

        @Suppress("UNCHECKED_CAST")
        return if (list.isNullOrEmpty())
            null
        else
            ReadOnlyList(list as List<FeatureItem>)

    }


    @JvmStatic
    fun parseFeatureItem(array: JSONArray?, i: Int): FeatureItem? {

        val _invokePatch = PatchProxy.proxy(arrayOf<Any?>(array, i), null, changeQuickRedirect, true, 59648)
        return if (_invokePatch.isSupported) {
            _invokePatch.result as FeatureItem?
        } else array?.optJSONObject(i)?.let {
            val text = JsonUtils.optNonEmptyString(it, "text")
            // optBoolean yields false when is_support is absent, so a missing flag means
            // unsupported.
            val isSupport = it.optBoolean("is_support")
            if (text.isNullOrBlank())
                null
            else
                FeatureItemImpl(text, isSupport)
        }

    }


}
