/*
 * Returns the decoded path segments of a Uri as a list without slashes. The key argument only
 * reaches PatchProxy, whose supported result is cast to List<String>? and returned instead.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

object PathSegmentsGetter : Lambda<List<String>?>(2), Function2<Uri, String, List<String>?> {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(uri: Uri, key: String): List<String>? = PatchProxy.proxy(arrayOf(uri, key), this, changeQuickRedirect, false, 13292).let {
        if (it.isSupported) {
            it.result as List<String>?
        } else {
            uri.pathSegments
        }
    }
}
