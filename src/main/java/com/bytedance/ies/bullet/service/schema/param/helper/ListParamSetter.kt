/*
 * Writes a list as one query parameter by joining each element's toString text with commas, so
 * listOf(1, "a") becomes "1,a" and an empty list becomes "". A non-List value throws, and a
 * supported PatchProxy result replaces the default.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

class ListParamSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, Any?, Uri.Builder> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13277).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            (value as List<*>).joinToString(",")?.let { builder.appendQueryParameter(key, it) } ?: builder
        }
    }
}
