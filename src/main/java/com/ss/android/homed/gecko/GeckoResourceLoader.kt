/*
 * Turns a URL into a WebResourceResponse using the IResourceLoaderService obtained through
 * e.a().a, the same service type GeckoInitializer hands to that chain. loadResponse builds a j
 * config that lists GECKO before BUILTIN, passes 'web' and the URL's bid, then calls loadSync. A
 * response from n() is used directly. Otherwise ASSET and DISK results are opened from t(), and
 * every other case gives null.
 */
package com.ss.android.homed.gecko

import android.net.Uri
import android.webkit.WebResourceResponse
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.base.IResourceLoaderService
import com.bytedance.ies.bullet.service.base.ResourceType
import com.bytedance.ies.bullet.service.base.impl.e
import com.bytedance.ies.bullet.service.base.resourceloader.config.LoaderType
import com.bytedance.ies.bullet.service.base.resourceloader.config.a
import com.bytedance.ies.bullet.service.base.resourceloader.config.j
import com.bytedance.ies.bullet.service.base.utils.b
import com.bytedance.ies.bullet.service.base.w
import com.ss.android.homed.shell.appstate.HomeAppContext

object GeckoResourceLoader {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Entries are written for asset and disk hits but never read here; the map is cleared before
     * each lookup result is handled, so it holds at most the latest hit.
     */
    private var resourceCache = HashMap<String, w>()

    /**
     * Returns null for an empty URL, a missing service, a result whose t() is null or empty, or a
     * type other than ASSET or DISK with no n() response.
     */
    fun loadResponse(url: String): WebResourceResponse? {
        val result = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 37329)
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }
        var response: WebResourceResponse? = null
        if (url.isNotEmpty()) {
            val service = e.a().a(IResourceLoaderService::class.java)
            service?.apply {
                val bulletLoaderConfig = j()
                val loaderConfig = a(false)
                loaderConfig.a(listOf(LoaderType.GECKO, LoaderType.BUILTIN))
                bulletLoaderConfig.a(loaderConfig)
                bulletLoaderConfig.d("web")
                val bid = b(Uri.parse(url))
                bulletLoaderConfig.a(bid)
                var resourceInfo = loadSync(url, bulletLoaderConfig)
                // 没有资源路径时视为未命中
                if (resourceInfo?.t().isNullOrEmpty()) {
                    resourceInfo = null
                }
                resourceInfo?.apply {
                    val cdnResponse = n()
                    // A non-null n() is returned as is and leaves resourceCache untouched.
                    if (cdnResponse != null) {
                        response = cdnResponse
                    } else {
                        // Clearing here, before the type check, empties the cache even when the
                        // type turns out to be neither ASSET nor DISK.
                        resourceCache.clear()
                        when (u()) {
                            ResourceType.ASSET -> {
                                resourceCache[url] = this
                                // Passes t() alongside the application's AssetManager taken from
                                // HomeAppContext.
                                val assetResponse: WebResourceResponse? = com.bytedance.ies.bullet.kit.resourceloader.ResourceResponseFactory.getAssetResponse(HomeAppContext.getInstance().application.assets, t())
                                response = assetResponse
                            }
                            ResourceType.DISK -> {
                                resourceCache[url] = this
                                val fileResponse: WebResourceResponse? = com.bytedance.ies.bullet.kit.resourceloader.ResourceResponseFactory.getFileResponse(t())
                                response = fileResponse
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        return response
    }

}
