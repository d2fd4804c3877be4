/*
 * Handles a bridge call by reading a required url and options from the JSON parameters, moving to
 * the main thread first when needed, and passing them with the view's user agent to
 * NsrManager.prefetch. Status changes go back through sendStatus, the final status through
 * sendResult with code 0, and a missing url through sendError.
 */
package com.bytedance.ies.web.jsbridge2.methods

import android.os.Looper
import android.webkit.WebView
import com.bytedance.ies.web.jsbridge2.CallContext
import com.bytedance.ies.web.jsbridge2.StatefulMethod
import com.bytedance.pia.core.api.bridge.LegacyBridge
import com.bytedance.pia.nsr.a as NsrManager
import com.bytedance.pia.utils.ThreadUtils
import org.json.JSONObject

/**
 * Bridge method that prefetches a page through NSR and reports its status back to the caller.
 */
internal class PrefetchMethod(
    private val bridge: LegacyBridge? = null,
    private val defaultUserAgent: String? = null,
    private val namespace: String = ""
) : StatefulMethod<JSONObject, String>() {

    override fun onTerminate() {}

    override fun handle(paramObj: JSONObject, cx: CallContext) {
        // The prefetch has to be started from the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posting the same call again keeps paramObj and cx; the rerun passes the looper
            // check.
            ThreadUtils.mainHandler().post { handle(paramObj, cx) }
            return
        }

        paramObj.runCatching {
            getString("url")
        }.onSuccess { url ->
            val expires = paramObj.optLong("expires", 60000)
            // Defaults to true, and is negated when passed on.
            val useStorage = paramObj.optBoolean("reuse", true)
            val prefetchUA = paramObj.optString("userAgent")
            // Uses defaultUserAgent when the view is not a WebView; if both are null, the template
            // writes "null".
            val ua = (cx.view as? WebView)?.settings?.userAgentString ?: defaultUserAgent

            NsrManager.prefetch(
                cx.context,

                url,
                expires,
                !useStorage,
                userAgent = "$ua $prefetchUA",
                null,

                bridge = bridge,

                statusCallback = { _, isUpdate ->
                    sendStatus("{isUpdate: $isUpdate}")
                },
                resultCallback = { status ->
                    JSONObject().apply {
                        put("code", 0)
                        put("status", status)
                    }.let(::sendResult)
                },
                namespace = namespace
            )
        }.onFailure {
            // Any getString failure, such as a missing url, ends here.
            sendError(Error("Parameter 'url' is required!"))
        }
    }

    companion object
}
