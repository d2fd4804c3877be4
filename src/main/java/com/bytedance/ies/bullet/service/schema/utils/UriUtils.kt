/*
 * Adds a Uri extension that reads a query parameter and answers null where getQueryParameter
 * cannot be used. A top-level changeQuickRedirect lets PatchProxy.proxy take over the call.
 */
package com.bytedance.ies.bullet.service.schema.utils

import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Reads a query parameter, returning null for opaque URIs, where [Uri.getQueryParameter] would throw.
 */
fun Uri.getQueryParameterSafely(key: String): String? {
    // The extension is a static function, so the receiver Uri travels in the argument array with a
    // null instance and the static flag set to true.
    val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this, key),
        null,
        changeQuickRedirect,
        true,
        13314)
    if (patch.isSupported) {
        return patch.result as String?
    }

    // An opaque URI such as x:y is not hierarchical, so takeIf yields null and so does the call.
    // On a hierarchical URI, a missing key also gives null.
    return (takeIf { isHierarchical })?.getQueryParameter(key)
}
