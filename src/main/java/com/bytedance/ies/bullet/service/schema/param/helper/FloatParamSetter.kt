/*
 * Appends a Number converted to Float as query parameter key, unless a supported PatchProxy result
 * is returned instead.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

class FloatParamSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, Any?, Uri.Builder> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13286).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            // Narrowing to Float can change the text: 0.1 is written as "0.1", but 1e40 is beyond
            // Float range and is written as "Infinity". A non-Number value throws.
            builder.appendQueryParameter(key, (value as Number).toFloat().toString())
        }
    }
}
