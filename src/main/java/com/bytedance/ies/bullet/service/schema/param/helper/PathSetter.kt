/*
 * Replaces the whole path of a Uri.Builder with value, dropping the existing segments, unlike
 * PathReplaceSetter. The key argument only reaches PatchProxy, whose supported result is returned
 * instead.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

object PathSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, String, Uri.Builder> {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(builder: Uri.Builder, key: String, value: String): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13291).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            builder.path(value)
        }
    }
}
