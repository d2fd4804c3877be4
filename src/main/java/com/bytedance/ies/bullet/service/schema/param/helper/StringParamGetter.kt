/*
 * Returns query parameter key as the raw text from getQueryParameterSafely, with no conversion,
 * which makes it the counterpart of StringParamSetter. It returns null when that lookup gives
 * null, and a supported PatchProxy result is returned in its place.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.schema.utils.getQueryParameterSafely

import kotlin.jvm.internal.Lambda

class StringParamGetter : Lambda<Any?>(2), Function2<Uri, String, Any?> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(uri: Uri, key: String): Any? = PatchProxy.proxy(arrayOf(uri, key), this, changeQuickRedirect, false, 13274).let {
        if (it.isSupported) {
            it.result
        } else {
            uri.getQueryParameterSafely(key)
        }
    }
}
