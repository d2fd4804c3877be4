/*
 * Sets the builder's path to value but keeps the old path as a trailing segment, so "/old" with
 * value "/new" becomes "/new/old". The key argument only reaches PatchProxy, whose supported
 * result replaces this default.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

object PathReplaceSetter : Lambda<Uri.Builder>(3), Function3<Uri.Builder, String, String, Uri.Builder> {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(builder: Uri.Builder, key: String, value: String): Uri.Builder = PatchProxy.proxy(arrayOf(builder, key, value), this, changeQuickRedirect, false, 13295).let {
        if (it.isSupported) {
            it.result as Uri.Builder
        } else {
            // The current path without its leading character is kept and re-appended after the new value
            var lastParam: String? = null
            // The old path has to be read through build() before path(value) overwrites it. A path
            // that is empty or has no leading slash is not kept.
            builder.build()?.let {
                it.path?.let { it.takeIf { it.isNotEmpty() }?.takeIf { it.startsWith("/") }?.let { it.substring(1 until it.length) }?.let { lastParam = it } }
            }
            builder.path(value)
            // A path of just "/" strips to "" and is skipped here, leaving only value.
            lastParam?.takeIf { it.isNotEmpty() }?.let { builder.appendPath(it) }
            builder
        }
    }
}
