/*
 * Appends value to a Uri.Builder as one new path segment and returns the same builder. The key
 * argument is passed only to PatchProxy.proxy, and when that call's result reports isSupported,
 * its result replaces this default.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

object AppendPathSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, String, Uri.Builder> {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(builder: Uri.Builder, key: String, value: String): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13297).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            builder.appendPath(value)
        }
    }
}
