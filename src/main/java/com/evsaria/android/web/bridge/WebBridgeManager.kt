/*
 * Builds and configures JsBridge instances for a WebView, wraps them for PIA through a factory,
 * and starts NSR page preloads. createJsBridge collects trusted domains and puts them on the
 * builder with the JS object name, a Gson-based converter and an invocation listener, sets a flag
 * by reflection, then builds. PiaBridgeFactory calls createJsBridge afresh on every create().
 * preloadUrl routes the library's success and error callbacks through two adapters onto one
 * three-argument callback whose first argument tells success from failure.
 */
package com.evsaria.android.web.bridge

import android.webkit.WebView
import com.bytedance.ies.web.jsbridge2.Environment
import com.bytedance.ies.web.jsbridge2.ag
import com.bytedance.ies.web.jsbridge2.l
import com.bytedance.ies.web.jsbridge2.v
import com.bytedance.ies.web.jsbridge2.y
import com.google.gson.Gson
import com.ss.android.homed.pm_webview.TrustedDomains
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.evsaria.android.utils.debug.DebugUtils
import java.lang.reflect.Type

/**
 * DESC：JsBridge管理器
 */
object WebBridgeManager {

    /**
     * 创建JsBridge实例，注入安全域名、数据转换与调用监听
     */
    fun createJsBridge(view: WebView): y {
        // The SDK's trusted domains are copied into a new mutable list, which becomes the bridge's
        // safe host list.
        val trustedDomains: MutableList<String> = ArrayList()
        val sdkTrustedDomains = TrustedDomains.getTrustedDomains()
        trustedDomains.addAll(sdkTrustedDomains)
        // Data is exchanged as JSON through GsonDataConverter, with flattening on and debug off;
        // the same WebView is passed twice to BridgeEventListener.
        val bridge = y.a(view)
                .setContext(HomeAppContext.getInstance().context)
                .setJsObjectName("ToutiaoJSBridge")
                .setDataConverter(GsonDataConverter())
                .addSafeHost(trustedDomains)
                .setDebug(false)
                .setShouldFlattenData(true)
                .addMethodInvocationListener(BridgeEventListener(view, view))

        // 通过反射将Environment的dummy字段置为true
        try {
            // The field is looked up on Environment but written on the builder object. Any
            // failure, such as a missing field or a builder that is not an Environment, is caught
            // and handed to DebugUtils.throwIfDebug; if that returns, build still runs.
            val field = Environment::class.java.getDeclaredField("dummy")
            field.isAccessible = true
            field[bridge] = true
        } catch (t: Throwable) {
            DebugUtils.throwIfDebug(t)
        }
        return bridge.build()
    }

    /**
     * 创建PIA使用的Bridge工厂
     */
    fun createPiaBridge(view: WebView): com.bytedance.pia.core.api.util.Factory<com.bytedance.pia.core.api.bridge.LegacyBridge> {
        return PiaBridgeFactory(view)
    }

    /**
     * 通过NSR预加载页面
     */
    fun preloadUrl(url: String, timeout: Long = 60 * 1000L, force: Boolean = false,
                   callback: ((Boolean, String, Boolean) -> Unit)? = null) {
        // Only the context, the url and the two adapter callbacks reach the NSR call. On success
        // the callback gets (true, url, registerIfNot); on error it gets (false, message, false).
        // A null callback turns both into no-ops.
        com.bytedance.pia.nsr.a.a(
            HomeAppContext.getInstance().context,
            url,
            onSuccess = BooleanCallbackAdapter(callback)::onResult,
            onError = StringCallbackAdapter(callback)::onError
        )
    }

    /**
     * PiaBridge创建工厂
     */
    internal class PiaBridgeFactory(private val view: WebView) :
            com.bytedance.pia.core.api.util.Factory<com.bytedance.pia.core.api.bridge.LegacyBridge> {
        override fun create(): com.bytedance.pia.core.api.bridge.LegacyBridge {
            // Each call builds a new bridge for the stored view, so bridges are never shared
            // between creations; the result of v.a is cast to LegacyBridge.
            return v.a(createJsBridge(view)) as com.bytedance.pia.core.api.bridge.LegacyBridge
        }
    }

    /**
     * JavaScript基础数据转换来了
     */
    internal class GsonDataConverter : l {
        /**
         * A new Gson instance is created on every call; this overload serializes any value, null
         * included, to a JSON string.
         */
        override fun <T : Any?> a(data: T): String {
            return Gson().toJson(data)
        }

        /**
         * Parses JSON into the runtime Type it is given, so callers can ask for generic types that
         * a class literal cannot express.
         */
        override fun <T : Any?> a(data: String, type: Type): T {
            return Gson().fromJson(data, type)
        }
    }

    /**
     * JSB调用监听，各回调直接交给父类处理
     */
    internal class BridgeEventListener constructor(
            private val view: WebView, view1: WebView) : com.bytedance.webx.f.a.a(view1) {

        /**
         * Every override forwards its arguments unchanged to the superclass, so the listener's
         * behaviour is wholly the superclass's.
         */
        override fun a(nameSpace: String?, bridgeName: String?) {
            super.a(nameSpace, bridgeName)
        }

        override fun a(nameSpace: String?, bridgeName: String?, callbackId: Int) {
            super.a(nameSpace, bridgeName, callbackId)
        }

        override fun a(nameSpace: String?, bridgeName: String?, code: Int, msg: String?) {
            super.a(nameSpace, bridgeName, code, msg)

        }

        override fun a(nameSpace: String?, bridgeName: String?, code: Int, ret: String?,
                       callback: ag?) {
            super.a(nameSpace, bridgeName, code, ret, callback)
        }

        override fun a(nameSpace: String?, bridgeName: String?, callback: ag?) {
            super.a(nameSpace, bridgeName, callback)
        }
    }


    internal class BooleanCallbackAdapter(private val callback: ((Boolean, String, Boolean) -> Unit)?) {
        fun onResult(url: String, registerIfNot: Boolean) {
            callback?.invoke(true, url, registerIfNot)
        }
    }

    internal class StringCallbackAdapter(private val callback: ((Boolean, String, Boolean) -> Unit)?) {
        fun onError(message: String) {
            callback?.invoke(false, message, false)
        }
    }
}
