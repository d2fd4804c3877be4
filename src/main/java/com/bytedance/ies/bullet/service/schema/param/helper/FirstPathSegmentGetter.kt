/*
 * Returns the first decoded path segment of a Uri, such as "a" for "/a/b", or null when there are
 * no segments. The key argument only reaches PatchProxy, whose supported result wins.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

object FirstPathSegmentGetter : Lambda<String?>(2), Function2<Uri, String, String?> {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(uri: Uri, key: String): String? = PatchProxy.proxy(arrayOf(uri, key), this, changeQuickRedirect, false, 13294).let {
        if (it.isSupported) {
            it.result as String?
        } else {
            uri.pathSegments?.let { it.firstOrNull() }
        }
    }
}
