/*
 * Appends value as query parameter key when it is a non-null String, then returns the builder. A
 * null value leaves the builder unchanged, a non-String value throws on the cast, and a supported
 * PatchProxy result replaces all of this.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

class StringParamSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, Any?, Uri.Builder> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13275).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            (value as String?)?.let { builder.appendQueryParameter(key, it) } ?: builder
        }
    }
}
