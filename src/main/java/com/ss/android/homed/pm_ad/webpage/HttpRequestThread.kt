/*
 * Performs one HTTP request described by strings from the web page and posts the outcome to a
 * Handler. run builds the request in prepareRequest, reads the response text and sends one
 * message: its what is STATUS_OK or STATUS_ERROR and its obj is the text, which AdWebPageBridge's
 * callback turns into a JS result. prepareRequest parses the header string as a JSON object and
 * uses Content-Type to decide whether the body goes out as form fields or as raw bytes. It also
 * adds environment headers taken from ErpNetworkConfig.
 */
package com.ss.android.homed.pm_ad.webpage

import android.os.Handler
import com.bytedance.common.utility.a.e
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.network.NetworkRequest
import com.ss.android.homed.ak.config.ErpNetworkConfig
import org.json.JSONObject
import java.util.Locale

class HttpRequestThread(
    private val method: String?,
    private val httpUrl: String?,
    private val httpHeader: String?,
    private val httpBody: String?,
    private val handler: Handler
) : e() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * These are Message.what values for the handler, and STATUS_OK marks a non-empty response.
         */
        @JvmField
        val STATUS_OK = 1000

        @JvmField
        val STATUS_ERROR = 1001

        /**
         * Callers compare against this value, which is STATUS_OK unless PatchProxy supplies
         * another.
         */
        fun getStatusOk(): Int {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39110)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            return STATUS_OK
        }
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 39112).isSupported) {
            return
        }
        super.run()
        // These defaults mean that a failure anywhere below still produces a message, with what
        // set to STATUS_ERROR and an empty string.
        var responseText: String? = ""
        var responseStatus = STATUS_ERROR
        try {
            val request = prepareRequest()
            // The comparison ignores case, so "GET" and "get" both read bodyText, while every
            // other method reads errorText.
            if (method?.lowercase(Locale.ROOT) == "get") {
                responseText = request.bodyText
            } else {
                responseText = request.errorText
            }
            // Null or empty text counts as an error even when the request itself returned.
            responseStatus = if (responseText.isNullOrEmpty()) STATUS_ERROR else STATUS_OK
        } catch (e: Exception) {
            responseStatus = STATUS_ERROR
            responseText = ""
        }
        // Past the PatchProxy check, every path reaches this send exactly once.
        val message = handler.obtainMessage(responseStatus)
        message.obj = responseText
        handler.sendMessage(message)
    }

    private fun prepareRequest(): NetworkRequest<Any> {
        val request = ApiFactory.newApiRequest<Any>(httpUrl)
        // The body is sent as form fields unless the headers name another Content-Type
        var contentType = true
        if (!httpHeader.isNullOrBlank()) {
            val headerObj = JSONObject(httpHeader)
            val keys = headerObj.keys()
            var hasContentType = false
            while (keys.hasNext()) {
                val key = keys.next()
                // The key match is case-sensitive: "content-type" is copied as a plain header,
                // contentType stays true, and the form Content-Type is added as well. Example:
                // {"Content-Type":"application/json"} sets contentType to false, so the body goes
                // out as raw UTF-8 bytes.
                if (key == "Content-Type") {
                    contentType = headerObj.get(key) == "application/x-www-form-urlencoded"
                    hasContentType = true
                }
                // Every key is copied as a header with its value turned into a string,
                // Content-Type included.
                request.setHeader(key, headerObj.get(key).toString())
            }
            if (!hasContentType) {
                request.setHeader("Content-Type", "application/x-www-form-urlencoded")
            }
        }

        // When an API config exists, its url feeds X-TT-ENV, its requestId feeds x-use-ppe, and
        // isCancelled chooses between "1" and an empty value for x-use-boe.
        ErpNetworkConfig.getInstance().apiConfig?.let { defaultAPIConfig ->
            val env = defaultAPIConfig.url
            if (!env.isNullOrBlank()) {
                request.setHeader("X-TT-ENV", env)
            }
            val ppe = defaultAPIConfig.requestId
            if (!ppe.isNullOrBlank()) {
                request.setHeader("x-use-ppe", ppe)
            }
            if (defaultAPIConfig.isCancelled) {
                request.setHeader("x-use-boe", "1")
            } else {
                request.setHeader("x-use-boe", "")
            }
        }

        // A null or blank body adds nothing to the request.
        if (!httpBody.isNullOrBlank()) {
            if (!contentType) {
                request.setBody(httpBody.toByteArray(Charsets.UTF_8))
            } else {
                // A body that is not a JSON object is logged, and the request goes out without
                // body fields.
                try {
                    val bodyObj = JSONObject(httpBody)
                    val keys = bodyObj.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // addHeader fills the query map, so only a GET takes the fields there; other
                        // methods send them as form fields.
                        if (method?.lowercase(Locale.ROOT) == "get") {
                            request.addHeader(key, bodyObj.get(key).toString())
                        } else {
                            request.addField(key, bodyObj.get(key).toString())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return request
    }
}
