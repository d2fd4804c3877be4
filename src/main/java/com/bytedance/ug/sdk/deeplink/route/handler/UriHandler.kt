/*
 * Routable contract for objects that act on an Android Uri through handle.
 */
package com.bytedance.ug.sdk.deeplink.route.handler

import android.net.Uri
import com.bytedance.ug.sdk.deeplink.route.Routable

interface UriHandler : Routable {
    fun handle(uri: Uri)
}
