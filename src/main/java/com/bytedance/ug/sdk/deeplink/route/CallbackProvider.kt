/*
 * Routable contract for types that hand out a UriHandler for incoming Uris.
 */
package com.bytedance.ug.sdk.deeplink.route

import com.bytedance.ug.sdk.deeplink.route.handler.UriHandler

interface CallbackProvider : Routable {
    fun getUriHandler():UriHandler
}
