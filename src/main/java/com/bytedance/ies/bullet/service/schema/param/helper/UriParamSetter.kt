/*
 * Appends a Uri value as query parameter key using its toString text, which appendQueryParameter
 * encodes so that UriParamGetter can parse it back. A non-Uri value throws on the cast, and a
 * supported PatchProxy result is returned instead.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

class UriParamSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, Any?, Uri.Builder> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder =
            PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13279).let {
                if (it.isSupported) {
                    it.result as Uri.Builder
                } else {
                    builder.appendQueryParameter(key, (value as Uri?).toString())
                }
            }
}
