/*
 * Appends a Number as a Double query parameter and returns the builder, unless PatchProxy returns
 * a supported result first.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

class DoubleParamSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, Any?, Uri.Builder> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13273).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            // Any Number type is accepted and widened, so an Int 3 is written as "3.0". A
            // non-Number or null value throws on the cast.
            builder.appendQueryParameter(key, (value as Number).toDouble().toString())
        }
    }
}
