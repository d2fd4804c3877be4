/*
 * Returns the decoded path of a Uri, or null when it has none. The key argument only reaches
 * PatchProxy, whose supported result is returned instead.
 */
package com.bytedance.ies.bullet.service.schema.param.helper

import android.net.Uri

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.internal.Lambda

object PathGetter : Lambda<String?>(2), Function2<Uri, String, String?> {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(uri: Uri, key: String): String? = PatchProxy.proxy(arrayOf(uri, key), this, changeQuickRedirect, false, 13290).let {
        if (it.isSupported) {
            it.result as String?
        } else {
            uri.path
        }
    }
}
