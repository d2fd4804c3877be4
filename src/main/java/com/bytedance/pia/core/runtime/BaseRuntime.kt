/*
 * Hosts one page's plugins: construction fills a PiaInstance with the tracer, manifest, namespace
 * and a page bridge that forwards calls to the private bridge, then instantiates each plugin class
 * from PluginRegistry2 and keeps those that start. Each ViewHandler call is fanned out over the
 * stored plugins; for createView and updateView the first non-null result wins. Trace events from
 * the tracer are broadcast to all plugins the same way. detachView starts manifest loading, and
 * when PageLoader reports completion the trace is closed and every plugin receives
 * onManifestReady.
 */
package com.bytedance.pia.core.runtime

import android.view.View
import android.webkit.WebView
import com.bytedance.hybrid.pia.bridge.protocol.Callback
import com.bytedance.pia.AssetContext
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.PluginRegistry2
import com.bytedance.pia.core.api.PiaPlugin
import com.bytedance.pia.core.api.view.ViewHandler
import com.bytedance.pia.core.api.util.Callback2
import com.bytedance.pia.core.api.resource.LoadedResource
import com.bytedance.pia.core.api.resource.ResourceRequest
import com.bytedance.pia.page.loader.PageLoader
import com.bytedance.pia.page.bridge.BridgeListener
import com.bytedance.pia.tracing.ResourceLoadMode
import com.bytedance.pia.tracing.ResourceLoadResult
import com.bytedance.pia.tracing.TraceEvent
import com.bytedance.pia.tracing.Tracer
import com.bytedance.pia.utils.Logger2

/**
 * Pia 类库通用抽象，负责注册插件并将各类回调分发给已注册的插件。
 */
internal class BaseRuntime constructor(
    namespace: String,
    manifest: AssetContext
) : ViewHandler {

    val piaContext = PiaInstance()
    /**
     * Every trace event the tracer emits is forwarded to the plugins registered at that moment via
     * dispatchTraceEvent.
     */
    val tracer = Tracer(object : Callback2<TraceEvent> {
        override fun accept(event: TraceEvent) {
            dispatchTraceEvent(event)
        }
    }).apply {
        pointTrace("NAVS")
    }

    init {
        piaContext.trace = tracer
        piaContext.pageConfig = manifest
        piaContext.nameSpace = namespace
        piaContext.pageBridge = (object : BridgeListener {
            override fun call(
                name: String,
                sessionId: Int,
                methodStr: String?,
                callback: Callback?
            ) {
                piaContext.privateBridge.register(name, sessionId, methodStr, callback)
            }
        })

        // Must run after pageConfig is set: registerPlugin skips every plugin while pageConfig is
        // null, and plugins such as SnapshotPlugin read it in isEnabled.
        registerPlugins()
    }

    private fun registerPlugins() {
        for (plugin in PluginRegistry2.plugins) {
            registerPlugin(plugin)
        }
    }

    override fun preload(url: String) {
        for (entry in piaContext.bridgeInstances) {
            entry.value.preload(url)
        }
    }

    /**
     * Manifest loading is started before the WebView is stored and before any plugin sees
     * detachView.
     */
    override fun detachView(view: View) {
        prepareManifest()
        (view as? WebView)?.let { webView ->
            piaContext.webView = webView
        }

        for (entry in piaContext.bridgeInstances) {
            entry.value.detachView(view)
        }
    }

    override fun createView(view: View?, request: ResourceRequest?): LoadedResource? {
        for (entry in piaContext.bridgeInstances) {
            // The elvis with continue skips plugins that return null; the first non-null response
            // is returned, and null only if no plugin answers.
            return entry.value.createView(view, request) ?: continue
        }

        return null
    }

    override fun updateView(
        view: View?,
        request: ResourceRequest?,
        response: LoadedResource?
    ): LoadedResource? {
        for (entry in piaContext.bridgeInstances) {
            return entry.value.updateView(view, request, response) ?: continue
        }

        return null
    }

    override fun setUrl(view: View?, url: String) {
        for (entry in piaContext.bridgeInstances) {
            entry.value.setUrl(view, url)
        }
    }

    override fun setTag(view: View?, key: String) {
        for (entry in piaContext.bridgeInstances) {
            entry.value.setTag(view, key)
        }
    }

    override fun setName(view: View?, url: String) {
        for (entry in piaContext.bridgeInstances) {
            entry.value.setName(view, url)
        }
    }

    override fun reportError(view: View?, code: Int, message: String?, url: String?) {
        for (entry in piaContext.bridgeInstances) {
            entry.value.reportError(view, code, message, url)
        }
    }

    override fun release() {
        for (entry in piaContext.bridgeInstances) {
            entry.value.release()
        }
    }

    internal fun registerPlugin(clazz: Class<out PiaPlugin>) {
        // Reflection requires every registered plugin class to declare a constructor taking
        // exactly a PiaInstance; otherwise this call throws.
        val plugin = clazz.getDeclaredConstructor(PiaInstance::class.java).newInstance(piaContext)
        if (piaContext.pageConfig != null && plugin.isEnabled()) {
            plugin.start()
            // Keyed by getName(), so a second plugin with the same name replaces the earlier entry
            // even though both have been started.
            piaContext.bridgeInstances[plugin.getName()] = plugin
            piaContext.bridgeClasses.add(clazz)
        } else {
            Logger2.log("[PiaBaseRuntime] registerPlugin ${clazz} failed: Setting disabled, install failed")
        }
    }

    private fun prepareManifest() {
        tracer.startTrace("")
        // In minimal mode an extra trace is recorded as a successful inline load; PageLoader.load
        // below still runs whenever pageConfig is set.
        if (piaContext.pageConfig?.isMinimal == true) {
            Logger2.log("[Manifest] Disable the request of manifest.json in minimal mode")
            tracer.startTrace("")
            tracer.endTrace(
                "", mapOf(
                    "" to ResourceLoadResult.Success.value,
                    "" to ResourceLoadMode.Inline.value
                )
            )
        }
        piaContext.pageConfig?.let {
            PageLoader.load(
                it,
                piaContext
            ) { result: ResourceLoadResult, mode: ResourceLoadMode ->
                tracer.endTrace(
                    "", mapOf(
                        "" to result.value,
                        "" to mode.value
                    )
                )
                // Runs from PageLoader's completion callback, after the trace has been closed with
                // the reported result and mode.
                for (entry in piaContext.bridgeInstances) {
                    entry.value.onManifestReady()
                }
            }
        }
    }

    private fun dispatchTraceEvent(event: TraceEvent) {
        for (entry in piaContext.bridgeInstances) {
            entry.value.onTraceEvent(event)
        }
    }

    /**
     * Called by NamespaceRuntime right after a runtime is built and its view reattached; it calls
     * stop() on every registered plugin.
     */
    fun onReady() {
        for (entry in piaContext.bridgeInstances) {
            entry.value.stop()
        }
    }

}
