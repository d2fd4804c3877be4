/*
 * Supplies configuration through interface e: the Context, fixed boolean flags, a host chosen by
 * environment, a Turing verifier, an event tracker, a policy and an HTTP adapter. The adapter from
 * c() sends post, get and upload calls to HttpRequester. It converts header lists in both
 * directions and wraps each SsResponse into an h that carries url, status, headers and string
 * body.
 */
package com.ss.android.homed.shell.account

import android.content.Context

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.retrofit2.SsResponse
import com.bytedance.sdk.account.h_2
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.TeaAgent
import com.ss.android.e
import com.ss.android.g
import com.ss.android.h
import com.ss.android.homed.ak.request.ErpRequest
import com.ss.android.homed.shell.network.HttpRequester
import com.ss.android.homed.shell.applog.LogServiceProxy
import com.ss.android.http.legacy.b_2

import org.json.JSONObject

class AccountConfigImpl(private val context: Context) : e {

    override fun b(): Context {
        return context
    }

    override fun i(): Boolean {
        return false
    }

    override fun d(): Boolean {
        return true
    }

    override fun e(): Boolean {
        return true
    }

    // Account host, switched by the test environment flag
    override fun a(): String {
        // The BOE check runs on every call and is not cached, so an environment switch at runtime
        // changes the host returned.
        return if (ErpRequest.isBoeEnvironment()) "erp-boe.example" else "erp.example"
    }

    override fun g(): com.ss.android.account.a.a {
        // Each call creates a new verifier, which has no client until its a(context) runs.
        return BdTuringVerifier()
    }

    override fun c(): h_2 {
        return object : h_2 {
            override fun a(shouldCookie: Int, url: String?, params: Map<String?, String?>?, headers: List<g?>?): h? {
                // A null params map gives an empty list; null keys and values are copied into the
                // pairs as they are.
                val stringParams = arrayListOf<com.ss.android.http.legacy.a.c>()
                params?.entries?.forEach {
                    stringParams.add(com.ss.android.http.legacy.a.c(it.key, it.value))
                }
                // HttpRequester may return null; toHttpResponse turns that into a null h.
                val response = HttpRequester.post(shouldCookie, url, stringParams, toLegacyHeaders(headers))
                return toHttpResponse(response)
            }

            override fun a(shouldCookie: Int, url: String?, headers: List<g?>?): h? {
                val response = HttpRequester.get(shouldCookie, url, toLegacyHeaders(headers))
                return toHttpResponse(response)
            }

            override fun a(shouldCookie: Int, url: String?, params: Map<String?, String?>?, fileName: String?, fileContent: String?, headers: List<g?>?): h? {
                // Arguments are reordered here: fileName and fileContent go before params, and
                // null fills the slot between params and headers.
                val response = HttpRequester.uploadFile(shouldCookie, url, fileName, fileContent, params, null, toLegacyHeaders(headers))
                return toHttpResponse(response)
            }

            override fun a(context: Context?, e: Throwable?): Int {
                if (e is HttpResponseException) {
                    // Maps failures to codes: an HttpResponseException with status 503 gives -19,
                    // one with any other status (for example 500) gives -16, and any other
                    // throwable, or null, gives 0.
                    return if (e.statusCode == 503) -19 else -16
                }

                return 0
            }
        }
    }

    override fun f(): com.bytedance.sdk.account.utils.c {
        return AccountTracker()
    }

    /**
     * Sends user id and session key to AppLog and TeaAgent, and forwards named events to the log
     * service as v3 events.
     */
    class AccountTracker : com.bytedance.sdk.account.utils.c {
        override fun a(userId: Long, sessionKey: String?) {
            AppLog.setUserId(userId)
            TeaAgent.setSessionKey(sessionKey)
        }

        override fun a(event: String?, json: JSONObject?) {
            LogServiceProxy.get().onEventV3(event, json)
        }
    }

    override fun h(): com.ss.android.account.c.a {
        return DefaultAccountPolicy()
    }

    /**
     * Always returns a new mutable list, empty for null or empty input; null entries are skipped,
     * so [h1, null, h2] yields two headers built from each item's a() and b().
     */
    private fun toLegacyHeaders(headers: List<g?>?): MutableList<b_2> {
        val list = mutableListOf<b_2>()
        if (headers.isNullOrEmpty()) {
            return list
        }

        for (item in headers) {
            if (null != item) {
                list.add(com.ss.android.http.legacy.a.a(item.a(), item.b()))
            }
        }

        return list
    }

    private fun toHttpResponse(response: SsResponse<*>?): h? {
        // A null response becomes null, not an h with an error status.
        if (null == response) {
            return null
        }

        val url: String
        val status: Int

        if (null != response.raw()) {
            url = response.raw().url
            status = response.raw().status
        } else {
            // If the response has no raw part, the url is "" and the status is -1.
            url = ""
            status = -1
        }

        val headers = mutableListOf<g>()

        response.headers()?.let {
            if (it.size > 0) {
                for (header in it) {
                    // Null header entries are dropped rather than converted.
                    header?.let {
                        headers.add(com.ss.android.g(it.name, it.value))
                    }
                }
            }
        }

        // as? String yields null for any non-String body, so such a body reaches the h as null.
        return com.ss.android.h(url, status, headers, (response.body() as? String))
    }
}
