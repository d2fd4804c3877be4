/*
 * Redirects a core-js full bundle request made from a TTWebView user agent to a bundle named after
 * the browser major version, loaded through the instance's resource provider. intercept checks the
 * SmartPolyfills feature switch for the URL, then isSmartPolyfillsRequest, then rewrites the URL
 * with mapToChromeUrl; it returns null to decline at any step, including when the rewrite throws.
 */
package com.bytedance.pia.smartpolyfills

import android.net.Uri
import android.webkit.WebResourceResponse

import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.api.resource.LoadFrom
import com.bytedance.pia.core.api.resource.ResourceRequest
import com.bytedance.pia.setting.Feature
import com.bytedance.pia.setting.FeatureSwitch
import com.bytedance.pia.utils.Logger2
import com.bytedance.pia.utils.ResourceConverter

class SmartPolyfillsInterceptor(private val piaContext: PiaInstance) {

    /**
     * Wraps the rewritten URL string as a ResourceRequest for loadSync; the string is parsed again
     * on each getUrl call.
     */
    class UrlResource (private val urlString: String) : ResourceRequest {
        override fun getUrl(): Uri = Uri.parse(urlString)
    }

    companion object {
        private val userAgentMarker = "TTWebView/"
        /**
         * matches needs the whole URL to fit, so only https URLs ending in
         * core-js_v<digit>.<digits>.<digits>_full.min.js qualify.
         */
        private val coreJsPattern = "^(https:\\/\\/)(.*)(core-js_)(v[0-9]\\.[0-9]+\\.[0-9]+)(_full\\.min\\.js)".toRegex()
    }

    fun intercept(url: String, userAgent: String): WebResourceResponse? {
        if (!FeatureSwitch.isEnabled(Feature.SmartPolyfills, uri = Uri.parse(url))) {
            return null
        }

        Logger2.info("[SmartPolyfills] SmartPolyfills intercepts request (URL: $url)")

        if (isSmartPolyfillsRequest(url, userAgent)) {
            // Both exceptions come from mapToChromeUrl: fewer than three characters after the
            // marker, or a non-numeric slice such as "99.", leaves the request unhandled.
            val chromeUrl = try {
                mapToChromeUrl(url, userAgent)
            } catch (e: IndexOutOfBoundsException) {
                return null
            } catch (e: NumberFormatException) {
                return null
            }
            Logger2.warn("[SmartPolyfills] SmartPolyfills works (Origin: $url, Indeed: $chromeUrl)")
            val response = piaContext.getResourceProvider().loadSync(LoadFrom.Auto, UrlResource(chromeUrl))
            return ResourceConverter.convert(response)
        } else {
            return null
        }
    }

    private fun isSmartPolyfillsRequest(url: String, userAgent: String): Boolean {
        return url.matches(coreJsPattern) && userAgent.contains(userAgentMarker)
    }

    // Takes the three characters after the user agent marker as the major version
    // and points the full bundle at the matching chrome-specific bundle.
    private fun mapToChromeUrl(url: String, userAgent: String): String {
        // indexOf cannot return -1 here because intercept calls this only after
        // isSmartPolyfillsRequest found the marker.
        val userAgentMarkerOffset = userAgent.indexOf(userAgentMarker) + userAgentMarker.length
        val chromeVersion = userAgent.substring(
            startIndex = userAgentMarkerOffset,
            endIndex = userAgentMarkerOffset + 3
        )
        return url.replace("full.min.js", "chrome-${chromeVersion.toInt()}.min.js")
    }

}
