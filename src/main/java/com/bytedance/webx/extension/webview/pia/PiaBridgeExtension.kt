/*
 * Supplies the PIA core with factories for a resource loader, a legacy bridge and an authorizer,
 * each backed by the mutable host and resource fields. The factories read those fields when used
 * rather than when built. So assigning host or resource later, or calling reset, changes what
 * factories and bridges that were already returned see.
 */
package com.bytedance.webx.extension.webview.pia

import android.net.Uri
import com.bytedance.pia.core.api.PiaModule
import com.bytedance.pia.core.api.bridge.IAuthorizer
import com.bytedance.pia.core.api.bridge.LegacyBridge
import com.bytedance.pia.core.api.resource.ResourceLoader
import com.bytedance.pia.core.api.util.Callback2
import com.bytedance.pia.core.api.util.Factory
import org.json.JSONObject

class PiaBridgeExtension : PiaModule {
  var host: PiaConfig? = null
  var resource: ResourceLoader? = null

  override fun getResourceLoaderFactory(): Factory<ResourceLoader?> {
      val factory: Factory<ResourceLoader?>
      factory = object : Factory<ResourceLoader?> {
        // Returns whatever resource holds when create runs, which is null after reset or before
        // assignment.
        override fun create(): ResourceLoader? {
          return resource
        }
      }
      return factory
    }

  override fun getLegacyBridgeFactory(): Factory<LegacyBridge?> {
      class LegacyBridgeImpl : LegacyBridge {
        override fun onEvent(name: String?) {
          val workerBridge = host?.workerBridgeHandle
          // Events are forwarded only when the worker bridge handle also implements LegacyBridge;
          // otherwise they are dropped.
          if (workerBridge is LegacyBridge) {
            workerBridge.onEvent(name)
          }
        }

        override fun handleMessage(
          url: String, name: String, params: JSONObject,
          callback: Callback2<JSONObject>
        ) {
          // If host or its workerBridgeHandle is null, the call is skipped and callback is never
          // invoked.
          host?.workerBridgeHandle?.callBridge(
            url,
            name, params
          ) {
            callback.accept(it)
          }
        }

        override fun release() {
          host?.workerBridgeHandle?.release()
        }
      }

      val factory: Factory<LegacyBridge?>
      factory = object : Factory<LegacyBridge?> {
        override fun create(): LegacyBridgeImpl {
          return LegacyBridgeImpl()
        }
      }
      return factory
    }

  override fun getAuthorizerFactory(): Factory<IAuthorizer?> {
      class PiaAuthorizer : IAuthorizer {
        override fun getPrivilege(url: Uri): IAuthorizer.Privilege? {
          // A null host or authorizer yields a null privilege.
          return host?.authorizer?.resolvePrivilege(url)
        }
      }

      val factory: Factory<IAuthorizer?>
      factory = object : Factory<IAuthorizer?> {
        override fun create(): PiaAuthorizer {
          return PiaAuthorizer()
        }
      }
      return factory
    }

  override fun getNameSpace(): String {
      return host?.configId ?: ""
    }

  fun reset() {
    host = null
    resource = null
  }
}
