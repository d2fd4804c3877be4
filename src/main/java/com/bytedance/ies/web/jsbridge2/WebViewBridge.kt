/*
 * Acts as the custom bridge behind a BridgeHandler: scripts the JsBridge would execute are parsed
 * as JSON and handed back to the handler as replies. bind, called from BridgeHandler.onEvent, sets
 * the handler and URL that the other methods rely on. Both are lateinit, so getUrl, call and
 * onWebViewUrlChanged throw until bind has run. Each method first lets PatchProxy handle the call
 * and returns early when it does.
 */
package com.bytedance.ies.web.jsbridge2

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

class WebViewBridge : PriceInfo() {
    private lateinit var mHandle: BridgeHandler
    private lateinit var mUrl: String

    override fun onWebViewUrlChanged(url: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(url),
                this,
                changeQuickRedirect,
                false,
                14678
            ).isSupported
        ) {
            return
        }
        url?.let { mHandle.executeScript(it) }
    }

    /**
     * The script text must be a JSON object; a parse failure, including a null script, yields null
     * and the script is dropped, so no callback fires. Example:
     * {"__callback_id":"__pia_jsb2_glue__7","__params":{}} reaches handleCallback and resolves the
     * callback registered for id 7.
     */
    override fun executeScript(script: String?, context: JsCall?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(script, context),
                this,
                changeQuickRedirect,
                false,
                14677
            ).isSupported
        ) {
            return
        }
        kotlin.runCatching {
            JSONObject(script!!)
        }.getOrNull()?.let { call(it, context) }
    }

    /**
     * environment!! throws on null; the context comes straight from the environment, not from a
     * WebView.
     */
    override fun getContext(environment: Environment?): Context {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(environment),
            this,
            changeQuickRedirect,
            false,
            14682
        )
        if (result.isSupported) {
            return result.result as Context
        }
        val context = environment!!.context
        return context
    }

    /**
     * Nothing is set up here; the handler and URL come only from bind.
     */
    override fun onInitialize(environment: Environment?) {}

    override fun getUrl(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            14680
        )
        if (result.isSupported) {
            return result.result as String
        }
        return mUrl
    }

    override fun call(script: JSONObject?, context: JsCall?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(script, context),
                this,
                changeQuickRedirect,
                false,
                14679
            ).isSupported
        ) {
            return
        }
        script?.let { mHandle.handleCallback(it) }
    }

    fun bind(handle: BridgeHandler, url: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(handle, url),
                this,
                changeQuickRedirect,
                false,
                14681
            ).isSupported
        ) {
            return
        }
        this.mHandle = handle
        this.mUrl = url
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
