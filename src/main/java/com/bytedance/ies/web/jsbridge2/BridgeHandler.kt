/*
 * Adapts a JsBridge to the LegacyBridge and PiaWebBridge interfaces, sending JSON messages into
 * the bridge and routing replies back to their callers. create copies the target's environment
 * into a view-less one whose custom bridge is a WebViewBridge, and onEvent binds that
 * WebViewBridge to this handler and a URL. handleMessage turns a JSON message into a JsCall,
 * stores its callback under a prefixed id in a concurrent map and passes the call to
 * bridge.bridge. Replies come back through WebViewBridge into handleCallback, which removes and
 * invokes the matching callback. Every method first lets PatchProxy take over via
 * changeQuickRedirect and returns early when it does.
 */
package com.bytedance.ies.web.jsbridge2

import android.text.TextUtils
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.pia.core.api.bridge.LegacyBridge
import com.bytedance.pia.core.api.util.Callback2
import com.bytedance.webx.bridge.PiaWebBridge
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class BridgeHandler(private val bridge: JsBridge) : LegacyBridge, PiaWebBridge {

    /**
     * Built eagerly from the wrapped bridge; the non-null assertion throws during construction if
     * create returns null.
     */
    private val glue: JsBridgeWebHelper = JsBridgeWebHelper.create(null, bridge)!!
    /**
     * Pending callbacks keyed by prefixed callback id; handleMessage adds entries and
     * handleCallback removes them, and a repeated id overwrites the earlier entry.
     */
    private val callbacks = ConcurrentHashMap<String, Callback2<JSONObject>>()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Builds the handler over a copy of target's environment: it has no view, uses a fresh
        // WebViewBridge as its custom bridge, and carries over target's listeners, host and method
        // sets, permission settings and flags.
        fun create(target: JsBridge): BridgeHandler {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(target),
                this,
                changeQuickRedirect,
                false,
                14685
            )
            if (result.isSupported) {
                return result.result as BridgeHandler
            }
            val environment = JsBridge.createEnvironment(NullViewHolder())
            val value = target.environment
            environment.webView = null
            environment.customBridge = WebViewBridge()
            environment.jsObjectName = value.jsObjectName
            environment.dataConverter = value.dataConverter
            environment.context = value.context
            environment.debug = value.debug
            environment.shouldFlattenData = value.shouldFlattenData
            environment.enablePermissionCheck = value.enablePermissionCheck
            environment.methodInvocationListeners.addAll(value.methodInvocationListeners)
            environment.releaseListener = value.releaseListener
            environment.namespace = value.namespace
            environment.safeHostSet.addAll(value.safeHostSet)
            environment.publicMethodSet.addAll(value.publicMethodSet)
            environment.dummy = value.dummy
            environment.disableAllPermissionCheck = value.disableAllPermissionCheck
            environment.jsbPermissionValidator = value.jsbPermissionValidator
            environment.permissionCheckingListener = value.permissionCheckingListener
            environment.jsbInstanceTimeLineEvents.addAll(value.jsbInstanceTimeLineEvents)
            environment.isShowDebugToast = value.isShowDebugToast
            environment.optJsonObject = value.optJsonObject
            return BridgeHandler(environment.build()).apply {
                // After building, hand the target's WebView references back to the environment
                environment.webView = target.environment.webView
                environment.hybridViewLazy = target.environment.hybridViewLazy
            }
        }

        private class NullViewHolder : ViewProvider() {
            override fun provideView(): View? = null
        }
    }

    /**
     * Lets a Kotlin lambda stand where a Callback2 is needed; accept forwards to dispatch, which
     * calls the lambda unless PatchProxy handles it.
     */
    class CallbackAdapter(private val callback: (JSONObject) -> Unit) :
        Callback2<JSONObject> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(t: JSONObject) {
            dispatch(t)
        }
        fun dispatch(t: JSONObject) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(t),
                    this,
                    changeQuickRedirect,
                    false,
                    14686
                ).isSupported
            ) {
                return
            }
            callback(t)
        }
    }

    fun getGlue(): JsBridgeWebHelper {
        return glue
    }
    /**
     * Returns null instead of throwing: func, params, JSSDK and __msg_type are read with
     * getString, which throws on a missing key, and runCatching turns that into null.
     * __callback_id and namespace are optional because they are read with optString.
     */
    private fun buildMessage(json: JSONObject): JsCall? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(json),
            this,
            changeQuickRedirect,
            false,
            14688
        )
        if (result.isSupported) {
            return result.result as JsCall?
        }
        return kotlin.runCatching {
            val func = json.getString("func")
            val params = json.getString("params")
            val jssdk = json.getString("JSSDK")
            val type = json.getString("__msg_type")
            val callId = json.optString("__callback_id")
            // Example: a __callback_id of 7 becomes __pia_jsb2_glue__7; an absent or empty id
            // stays empty, so no callback is kept for it.
            val nativeCallId =
                if (TextUtils.isEmpty(callId)) "" else "__pia_jsb2_glue__" + callId
            val namespace = json.optString("namespace")
            JsCall.builder()
                .methodName(func)
                .params(params)
                .jsSdk(jssdk)
                .type(type)
                .callbackId(nativeCallId)
                .namespace(namespace)
                .build()
        }.getOrNull()
    }

    override fun initialize() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                14695
            ).isSupported
        ) {
            return
        }
        super.initialize()
    }

    override fun handleMessage(
        url: String,
        name: String,
        params: JSONObject,
        callback: Callback2<JSONObject>
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(url, name, params, callback),
                this,
                changeQuickRedirect,
                false,
                14692
            ).isSupported
        ) {
            return
        }
        // A message that buildMessage rejects is dropped, and its callback is never called.
        val message = buildMessage(params) ?: return
        if (!TextUtils.isEmpty(message.callbackId)) {
            callbacks[message.callbackId] = callback
        }
        // The callback is stored before handleCall, so a reply produced during the call already
        // finds it.
        bridge.bridge.handleCall(message)
    }

    /**
     * This must run before the WebViewBridge is used, because its handler and url are lateinit;
     * other bridge types are left untouched.
     */
    override fun onEvent(url: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(url),
                this,
                changeQuickRedirect,
                false,
                14687
            ).isSupported
        ) {
            return
        }
        (bridge.bridge as? WebViewBridge)?.bind(this, url)
    }

    override fun release() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                14693
            ).isSupported
        ) {
            return
        }
        // Only handlers whose inner bridge is a WebViewBridge release the wrapped JsBridge.
        if (bridge.bridge is WebViewBridge) {
            bridge.release()
        }
    }

    /**
     * The reply's __callback_id must equal the prefixed key stored by handleMessage. remove makes
     * each callback fire at most once, and missing or unknown ids do nothing. The payload falls
     * back to an empty JSONObject when __params is absent or not an object.
     */
    fun handleCallback(params: JSONObject) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(params),
                this,
                changeQuickRedirect,
                false,
                14694
            ).isSupported
        ) {
            return
        }
        val callbackId = kotlin.runCatching { params.getString("__callback_id") }.getOrNull()
        val callback = if (callbackId != null) callbacks.remove(callbackId) else null
        callback?.accept(params.optJSONObject("__params") ?: JSONObject())
    }

    /**
     * Wraps the lambda in a CallbackAdapter and then follows the handleMessage path.
     */
    override fun callBridge(
        url: String,
        name: String,
        params: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(url, name, params, callback),
                this,
                changeQuickRedirect,
                false,
                14690
            ).isSupported
        ) {
            return
        }
        handleMessage(url, name, params, CallbackAdapter(callback))
    }

    fun executeScript(script: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(script),
                this,
                changeQuickRedirect,
                false,
                14689
            ).isSupported
        ) {
            return
        }
    }
}
