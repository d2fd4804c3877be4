/*
 * Turns value into text with the valueBuilder given at construction and appends that text as query
 * parameter key. When valueBuilder returns null, the builder comes back unchanged with no
 * parameter added. A supported PatchProxy result replaces all of this.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

class ValueBuilderParamSetter(
        private val valueBuilder: (Any?) -> String?
) : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, Any?, Uri.Builder> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13299).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            valueBuilder(value)?.let { builder.appendQueryParameter(key, it) } ?: builder
        }
    }
}
