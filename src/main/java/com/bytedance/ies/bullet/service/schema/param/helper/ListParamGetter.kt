/*
 * Reads query parameter key and splits it on commas into a list of strings, mirroring
 * ListParamSetter. A supported PatchProxy result is returned as is.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.schema.utils.getQueryParameterSafely

import kotlin.jvm.internal.Lambda

class ListParamGetter : Lambda<Any?>(2), Function2<Uri, String, Any?> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(uri: Uri, key: String): Any? = PatchProxy.proxy(arrayOf(uri, key), this, changeQuickRedirect, false, 13276).let {
        if (it.isSupported) {
            it.result
        } else {
            // "a,b" gives ["a","b"] and an empty value gives [""]. An element that contains a
            // comma splits in two, and a null lookup yields null.
            uri.getQueryParameterSafely(key)?.split(",")
        }
    }
}
