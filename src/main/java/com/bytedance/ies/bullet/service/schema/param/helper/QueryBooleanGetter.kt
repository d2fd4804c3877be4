/*
 * Reads query parameter key as a Boolean in the "1"/"0" form that BooleanParamSetter writes. A
 * supported PatchProxy result is returned first.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.schema.utils.getQueryParameterSafely

import kotlin.jvm.internal.Lambda

class QueryBooleanGetter : Lambda<Any?>(2), Function2<Uri, String, Any?> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(uri: Uri, key: String): Any? = PatchProxy.proxy(arrayOf(uri, key), this, changeQuickRedirect, false, 13272).let {
        if (it.isSupported) {
            it.result
        } else {
            // Only the exact text "1" counts as true, so "true" or "0" give false, while a null
            // lookup gives null rather than false.
            uri.getQueryParameterSafely(key)?.equals("1")
        }
    }
}
