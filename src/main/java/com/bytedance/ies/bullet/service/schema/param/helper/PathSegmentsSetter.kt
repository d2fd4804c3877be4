/*
 * Appends each string in value as its own path segment, in list order, after any existing path on
 * the same builder. An empty list returns the builder unchanged, and a supported PatchProxy result
 * replaces all of this.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

object PathSegmentsSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, List<String>, Uri.Builder> {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(builder: Uri.Builder, key: String, value: List<String>): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13293).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            value.fold(builder) { b, segment -> b.appendPath(segment) }
        }
    }
}
