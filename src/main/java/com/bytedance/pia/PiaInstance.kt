/*
 * Holds one page's state: web view, page config, namespace, bridges and usage statistics. The
 * authorizer, legacy bridge, resource loader and metrics observers are built lazily from the
 * PiaModule that EnvService returns for nameSpace, on the first call to the matching getter.
 * nameSpace must therefore be set before any getter runs, and changing it later does not rebuild
 * objects already created. Every method, setter and lazy initializer first calls PatchProxy.proxy
 * and, when that reports isSupported, returns its result or skips the rest of the body.
 */
package com.bytedance.pia

import android.content.Context
import android.webkit.WebView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.pia.core.api.PiaModule
import com.bytedance.pia.core.api.PiaBridge
import com.bytedance.pia.core.api.PiaPlugin
import com.bytedance.pia.core.api.bridge.IAuthorizer
import com.bytedance.pia.core.api.bridge.LegacyBridge
import com.bytedance.pia.core.api.resource.ResourceLoader
import com.bytedance.pia.core.api.webevent.WebEventHandler
import com.bytedance.pia.core.metrics.PiaMetrics
import com.bytedance.pia.core.metrics.UsageStatics
import com.bytedance.pia.env.EnvService
import com.bytedance.pia.page.bridge.BridgeListener
import com.bytedance.pia.tracing.Tracer

class PiaInstance {

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    /**
     * Shared by all instances through the companion; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
  }

  lateinit var trace: Tracer
  var pageBridge: BridgeListener = BridgeListener.getDefault()
    set(value) {
      // When the proxy reports isSupported, the setter returns without storing, so pageBridge
      // keeps its previous value.
      if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 22207).isSupported) {
        return
      }

      field = value
    }
  internal val usageStatics: UsageStatics = UsageStatics()

  val bridgeClasses: MutableList<Class<out PiaPlugin>> = mutableListOf()
  val bridgeInstances: MutableMap<String, PiaPlugin> = mutableMapOf()

  /**
   * Kotlin's default lazy is synchronized, so authorizerFactory.create runs at most once per
   * instance, even when getters are called from several threads.
   */
  private val authorizer: Lazy<IAuthorizer> = lazy {
    val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 22189)
    if (result.isSupported) {
      return@lazy result.result as IAuthorizer
    }
    val env: PiaModule = EnvService.getInstance().getEnv(nameSpace)
    env.authorizerFactory.create()
  }

  private val bridge: Lazy<LegacyBridge> = lazy {
    val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 22190)
    if (result.isSupported) {
      return@lazy result.result as LegacyBridge
    }
    val env: PiaModule = EnvService.getInstance().getEnv(nameSpace)
    env.legacyBridgeFactory.create()
  }

  private val resourceProvider: Lazy<ResourceLoader> = lazy {
    val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 22192)
    if (result.isSupported) {
      return@lazy result.result as ResourceLoader
    }
    val env: PiaModule = EnvService.getInstance().getEnv(nameSpace)
    env.resourceLoaderFactory.create()
  }

  @Suppress("UNCHECKED_CAST")
  private val metricsObservers: Lazy<List<WebEventHandler>> = lazy {
    val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 22191)
    if (result.isSupported) {
      return@lazy result.result as List<WebEventHandler>
    }
    // Builds a fresh list with one handler per interceptor factory, in the order of interceptors;
    // an empty interceptors collection yields an empty list.
    mutableListOf<WebEventHandler>().also {
      EnvService.getInstance().getEnv(nameSpace)
        .interceptors
        .forEach {
          factory -> it.add(factory.create())
        }
    }
  }

  /**
   * lateinit, so any read before assignment throws.
   */
  lateinit var privateBridge: PiaBridge
  var nameSpace: String = ""
    set(value) {
      // As with pageBridge, a supported proxy result leaves the old namespace in place.
      if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 22202).isSupported) {
        return
      }

      field = value
    }
  var webView: WebView? = null
  var pageConfig: AssetContext? = null

  /**
   * 用于上报错误的统一入口
   */
  fun reportError(mode: PiaMetrics.Mode, code: PiaMetrics.ErrorCode, msg: String = "") {
    if (PatchProxy.proxy(arrayOf(mode, code, msg), this, quickRedirect, false, 22200).isSupported) {
      return
    }

    // When pageConfig is null, the safe call gives null and toString turns it into the text
    // "null", which is reported as the base path.
    PiaMetrics.reportError(
      this,
      webView,
      mode,
      code,
      msg,
      pageConfig?.basePath.toString())
  }

  fun getAuthorizer(): IAuthorizer {
    val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 22198)
    if (result.isSupported) {
      return result.result as IAuthorizer
    }
    // The first call triggers the lazy initializer above; later calls return the same cached
    // authorizer.
    return authorizer.value
  }

  fun getBridge(): LegacyBridge {
    val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 22193)
    if (result.isSupported) {
      return result.result as LegacyBridge
    }
    // The bridge is created on the first call and reused afterwards.
    return bridge.value
  }

  fun getResourceProvider(): ResourceLoader {
    val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 22199)
    if (result.isSupported) {
      return result.result as ResourceLoader
    }
    return resourceProvider.value
  }

  @Suppress("UNCHECKED_CAST")
  fun getMetricsObservers(): List<WebEventHandler> {
    val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 22203)
    if (result.isSupported) {
      return result.result as List<WebEventHandler>
    }
    // The list is built once and the same list is returned on every later call.
    return metricsObservers.value
  }
}
