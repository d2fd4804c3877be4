/*
 * Reads query parameter key and hands its text to the valueParser given at construction, returning
 * whatever that parser produces. The parser runs only when the lookup is non-null, so an absent
 * key gives null without calling it. A supported PatchProxy result skips both steps.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.schema.utils.getQueryParameterSafely

import kotlin.jvm.internal.Lambda

class ParsedQueryParamGetter(
        private val valueParser: (String) -> Any?
) : Lambda<Any?>(2), Function2<Uri, String, Any?> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(uri: Uri, key: String): Any? = PatchProxy.proxy(arrayOf(uri, key), this, changeQuickRedirect, false, 13298).let {
        if (it.isSupported) {
            it.result
        } else {
            uri.getQueryParameterSafely(key)?.let { valueParser(it) }
        }
    }
}
