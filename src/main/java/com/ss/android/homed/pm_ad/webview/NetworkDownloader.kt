/*
 * Gives the ad web view library network access through ApiFactory. The first a builds a request
 * for a path and returns its URL without sending it. The second a executes a request, streams the
 * response body to a processor and closes the body afterwards. Each method asks PatchProxy first.
 */
package com.ss.android.homed.pm_ad.webview

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.network.NetworkRequest
import java.io.InputStream

class NetworkDownloader : com.ss.android.adwebview.base.api.f {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns null when path is blank or ApiFactory gives no request; otherwise it returns the
     * request's url after the headers are added. httpMethod only decides whether build() is
     * called: exactly "POST" triggers it, while "post" does not.
     */
    override fun a(httpMethod: String, path: String, headers: Map<String, String>?): String? {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(httpMethod, path, headers), this, changeQuickRedirect, false, 38716)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String?
        }
        var uri: String? = null
        if (!path.isBlank()) {
            val apiRequest: NetworkRequest<Any>? = ApiFactory.newApiRequest("https://api.example?$path")
            if ("POST" == httpMethod) {
                apiRequest?.build()
            }

            // Header entries are added in the map's iteration order; a null map adds none.
            headers?.entries?.iterator()?.run {
                while (hasNext()) {
                    val entry = next()
                    apiRequest?.addHeader(entry.key, entry.value)
                }
            }
            uri = apiRequest?.url
        }
        return uri
    }

    /**
     * Exceptions from the request or the processor are printed and then rethrown to the caller.
     */
    @Throws(Exception::class)
    override fun a(url: String, downloadStreamProcessor: com.ss.android.adwebview.base.api.f.a) {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(url, downloadStreamProcessor), this, changeQuickRedirect, false, 38717)
        if (patchProxyResult.isSupported) {
            return
        }
        // A blank url skips the network and passes null to the processor, so processors must
        // accept a null stream.
        if (!url.isBlank()) {
            val inputStream: InputStream? = null
            val apiRequest: NetworkRequest<Any>? = ApiFactory.newApiRequest(url)
            var body: com.ss.android.socialbase.basenetwork.c.ResponseBody2? = null
            try {
                body = apiRequest?.executor
                // When the request is null or yields no body, the processor receives null, since
                // inputStream is always null.
                downloadStreamProcessor.a(body?.openStream() ?: inputStream)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            } finally {
                // The body is closed after the processor returns or throws, so the processor must
                // finish reading the stream within its own call.
                body?.close()
            }
        } else {
            downloadStreamProcessor.a(null)
        }
    }
}
