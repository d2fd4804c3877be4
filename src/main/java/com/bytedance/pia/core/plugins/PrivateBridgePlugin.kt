/*
 * Routes page bridge calls to named native methods and becomes the instance's privateBridge in
 * start, so other plugins register their methods through registerBindings. Two bindings are built
 * with the same methodMap. One is a JS-interface binding made once per WebView; the other is a
 * message-channel binding rebuilt on each page start when the platform supports it and the url has
 * a host. Each page start also resets the JS binding's privilege from the authorizer. register
 * sends calls through the message binding while it reports calling, and otherwise through the JS
 * binding.
 */
package com.bytedance.pia.core.plugins

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.hybrid.pia.bridge.binding.BridgeMethod2
import com.bytedance.hybrid.pia.bridge.binding.PortBinding
import com.bytedance.hybrid.pia.bridge.channel.PortFactory
import com.bytedance.hybrid.pia.bridge.protocol.Callback
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.api.PiaBridge
import com.bytedance.pia.core.api.bridge.IAuthorizer
import com.bytedance.pia.utils.Logger2
import com.bytedance.pia.utils.ThreadUtils

internal class PrivateBridgePlugin(context: PiaInstance) : BasePlugin(context), PiaBridge {
    private var currentUrl = ""
    /**
     * Keyed by method name; registering a second method with the same name replaces the first.
     */
    private val methodMap =  HashMap<String, BridgeMethod2<Any>>()
    private var jsBinding: PortBinding? = null
    private var messageBinding: PortBinding? = null

    override fun start() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22268).isSupported) {
            return
        }
        context.privateBridge = this
    }

    override fun onWebViewCreated(webView: View) {
        if (PatchProxy.proxy(arrayOf(webView), this, changeQuickRedirect, false, 22274).isSupported) {
            return
        }
        super.onWebViewCreated(webView)
        if (webView is WebView) {
            // The JS interface port is not tied to a page, so it is created with an empty uri. It
            // starts at Public privilege until onPageStarted sets one for the loaded url.
            val port = PortFactory.create(
                PortFactory.Type.JSInterfacePort, webView, Uri.EMPTY,
                "pia_bridge_compat", ThreadUtils.workHandler()
            )
            jsBinding = port?.run {
                PortBinding(this, IAuthorizer.Privilege.Public, methodMap)
            }
        }
    }

    private fun getPrivilege(uri: Uri): IAuthorizer.Privilege {
        val result = PatchProxy.proxy(arrayOf(uri), this, changeQuickRedirect, false, 22269)
        if (result.isSupported) {
            return result.result as IAuthorizer.Privilege
        }
        return context.getAuthorizer().getPrivilege(uri)
    }

    private fun bindMessageChannel(webView: WebView?, url: String?) {
        if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 22272).isSupported) {
            return
        }
        if (!PortFactory.isSupported(PortFactory.Type.MessageChannelPort)) {
            // Message channel not supported, calls go through the JS interface binding
            return
        }
        if (webView == null) {
            return
        }
        val uri = Uri.parse(url ?: "")
        // For example, "about:blank" has no host, so the method returns here and any message
        // binding from the previous page is kept.
        if (TextUtils.isEmpty(uri.host)) {
            return
        }
        // The previous page's binding is closed before a new one is assigned.
        messageBinding?.close()
        val port = PortFactory.create(
            PortFactory.Type.MessageChannelPort,
            webView,
            uri,
            "pia_bridge",
            ThreadUtils.workHandler()
        )
        messageBinding = port?.run {
            PortBinding(this, getPrivilege(uri), methodMap)
        }
    }

    override fun getName(): String {
        return "pia_bridge"
    }

    override fun onPageStarted(webView: View?, url: String) {
        if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 22267).isSupported) {
            return
        }
        // This runs before currentUrl is updated, and its privilege is taken from the new url
        // directly.
        bindMessageChannel(webView as? WebView, url)
        currentUrl = url
        jsBinding?.setPrivilege(getPrivilege(Uri.parse(currentUrl)))
        super.onPageStarted(webView, url)
    }

    override fun onReceivedError(
        webView: View?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        if (PatchProxy.proxy(arrayOf(webView, errorCode, description, failingUrl), this, changeQuickRedirect, false, 22273).isSupported) {
            return
        }
        // On these older releases, a load error for the current page drops the JS binding back to
        // Public privilege.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (failingUrl == currentUrl) {
                jsBinding?.setPrivilege(IAuthorizer.Privilege.Public)
            }
        }
        super.onReceivedError(webView, errorCode, description, failingUrl)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun registerBindings(methods: Array<BridgeMethod2<*>>) {
        if (PatchProxy.proxy(arrayOf(methods), this, changeQuickRedirect, false, 22275).isSupported) {
            return
        }
        methods.forEach { method ->
            methodMap[method.name] = method as BridgeMethod2<Any>
        }
    }

    override fun register(methodName: String, msgId: Int, data: String?, callback: Callback?) {
        if (PatchProxy.proxy(arrayOf(methodName, msgId, data, callback), this, changeQuickRedirect, false, 22271).isSupported) {
            return
        }
        Logger2.log("[PrivateBridge] call message: $methodName, data: $data")
        // The message binding takes the call only while its calling flag is true. Otherwise, or
        // when it is null, the JS binding takes the call, and with no JS binding the call is
        // dropped.
        if (messageBinding !== null && messageBinding!!.calling) {
            messageBinding!!.call(methodName, msgId, data, callback)
        } else {
            jsBinding?.call(methodName, msgId, data, callback)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
