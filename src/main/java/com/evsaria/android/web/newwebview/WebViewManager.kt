/*
 * Process-wide singleton that sets up one named pool of pre-created WebViews, hands WebViews out
 * by name, keeps a name-to-class route table and reads two feature switches. init reloads the
 * image-blocking flag on every call but creates the pool only once, guarded by two flags.
 * getWebView asks for the same name that the pool is registered under.
 */
package com.evsaria.android.web.newwebview

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.webkit.WebView

import com.bytedance.ies.web.a.d
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.webx.h.c.a
import com.evsaria.android.utils.common.SharedPrefsCache
import com.evsaria.android.web.piasetting.GeckoOfflineWebResourceConfigSetting

import java.util.HashMap

object WebViewManager {
    /**
     * Set only after pre-creation returns, so a repeated init skips setup but still reloads the
     * config.
     */
    private var inited: Boolean = false
    /**
     * A separate guard inside preCreateInnerWebView, so the pool is registered at most once even
     * if that method were reached again.
     */
    private var preCreated: Boolean = false
    private val classMap = HashMap<String, Class<out d>>()


    /**
     * Stays true until loadConfig reads the stored value, and the stored lookup also falls back to
     * true.
     */
    private var blockNetworkImage: Boolean = true       // 网络图片拦截配置项

    private fun loadConfig() {
        blockNetworkImage = SharedPrefsCache.getBoolean("webview_manager_config", "key_block_network_image", true)
    }

    fun isBlockNetworkImage(): Boolean {
        return blockNetworkImage
    }

    fun init(context: Context, enableBlockImg: Boolean) {
        // Runs before the inited check, so every init call re-reads the stored flag even when
        // setup is skipped.
        loadConfig()
        if (inited) {
            InnerWebLogger.info("WebViewManager", "WebViewManager has inited！！！")
            return
        }
        // uptimeMillis is monotonic, so the logged cost covers pre-creation only and is unaffected
        // by wall-clock changes.
        val startTime = SystemClock.uptimeMillis()
        preCreateInnerWebView(context, enableBlockImg)
        inited = true
        val costTime = SystemClock.uptimeMillis() - startTime
        InnerWebLogger.info("WebViewManager", "WebViewManager init ,cost time :$costTime")
    }

    private fun preCreateInnerWebView(context: Context, enableBlockImg: Boolean) {
        if (preCreated) {
            InnerWebLogger.info("WebViewManager", "preCreateInnerWebViewInited has inited !!!")
            return
        }
        //预创建webview
        com.bytedance.webx.h.a.a(context)
                .a("WebView_InnerWebview", a.a()
                        .a(enableBlockImg)
                        .a(InnerWebViewFactory())
                        .a(1).a()
                )
        // Set only after the registration call returns; if that call throws, the flag stays false.
        preCreated = true
    }

    fun getWebView(context: Context): WebView {
        return getWebViewByName(context, "WebView_InnerWebview")
    }

    /**
     * biz is passed through unchanged and may be null; getWebView always passes
     * "WebView_InnerWebview".
     */
    fun getWebViewByName(context: Context, biz: String?): WebView {
        InnerWebLogger.info("WebViewManager", "getWebView")
        return com.bytedance.webx.h.a.a(context, biz)
    }

    fun bindApplicationContext(webView: WebView?) {
        // A null webView yields a null context, and both are passed on as they are.
        val context = webView?.context?.applicationContext
        com.bytedance.webx.h.d.a.a(webView, context)
    }

    /**
     * A later registration under the same name replaces the earlier class.
     */
    fun registerRoute(name: String, method: Class<out d>) {
        classMap[name] = method
    }

    fun isPiaEnabled(url: String?): Boolean {
        val config = SettingsManager.obtain(GeckoOfflineWebResourceConfigSetting::class.java)?.getGeckoOfflineWebResourceConfig()
        // != true treats a missing setting, a null config and a null flag all as disabled.
        if (config?.piaPluginEnable != true) {       // PIA插件未被启用
            return false
        }

        // A null url or a missing pia_enable parameter gives null, which never equals "1". Only
        // the exact value "1" enables; pia_enable=true returns false.
        val enable = url?.let { Uri.parse(it) }?.getQueryParameter("pia_enable")
        return TextUtils.equals(enable, "1")
    }
}
