/*
 * Writes a Boolean as query parameter key, with "1" for true and "0" for false, which is the form
 * QueryBooleanGetter reads back. A supported PatchProxy result takes precedence.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

class BooleanParamSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, Any?, Uri.Builder> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13280).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            // A value that is not a Boolean, including null, fails the cast and throws.
            builder.appendQueryParameter(key, if (value as Boolean) "1" else "0")
        }
    }
}
