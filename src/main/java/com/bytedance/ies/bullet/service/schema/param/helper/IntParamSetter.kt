/*
 * Appends a Number converted to Int as query parameter key, unless a supported PatchProxy result
 * is returned.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

class IntParamSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, Any?, Uri.Builder> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13282).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            // toInt truncates toward zero, so 3.9 is written as "3" and -3.9 as "-3". A non-Number
            // or null value throws on the cast.
            builder.appendQueryParameter(key, (value as Number).toInt().toString())
        }
    }
}
