/*
 * Routable contract for types that expose a RouteHandler for URL routing.
 */
package com.bytedance.ug.sdk.deeplink.route

import com.bytedance.ug.sdk.deeplink.route.handler.RouteHandler

interface RouteProvider : Routable {
    fun getHandler(): RouteHandler
}
