/*
 * Routable contract with start and stop hooks alongside resolve, which maps a URL string to a
 * SiteListAdapterClick.
 */
package com.bytedance.ug.sdk.deeplink.route.handler

import com.bytedance.ug.sdk.deeplink.SiteListAdapterClick
import com.bytedance.ug.sdk.deeplink.route.Routable

interface RouteHandler : Routable {
    fun start()

    fun resolve(url: String): SiteListAdapterClick

    fun stop()
}
