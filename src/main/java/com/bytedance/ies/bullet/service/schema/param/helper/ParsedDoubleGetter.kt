/*
 * Reads query parameter key and parses it as a Double, so "1.5" gives 1.5 and "abc" gives null. It
 * also returns null when the lookup gives null, and a supported PatchProxy result wins over all of
 * this.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.schema.utils.getQueryParameterSafely

import kotlin.jvm.internal.Lambda

class ParsedDoubleGetter : Lambda<Any?>(2), Function2<Uri, String, Any?> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(uri: Uri, key: String): Any? = PatchProxy.proxy(arrayOf(uri, key), this, changeQuickRedirect, false, 13287).let {
        if (it.isSupported) {
            it.result
        } else {
            uri.getQueryParameterSafely(key)?.let { it.toDoubleOrNull() }
        }
    }
}
