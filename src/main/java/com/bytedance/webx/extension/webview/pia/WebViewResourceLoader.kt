/*
 * Loads PIA resources for a WebView, taking offline content from the WebViewClient's request
 * interception and online content from loadOnline. Auto mode tries offline first and falls back to
 * online only when interception yields nothing.
 */
package com.bytedance.webx.extension.webview.pia

import android.os.Build
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.pia.core.api.resource.LoadFrom
import com.bytedance.pia.core.api.resource.LoadedResource
import com.bytedance.pia.core.api.resource.ResourceRequest
import com.bytedance.pia.core.api.util.Callback2
import com.bytedance.pia.core.api.util.Task
import com.bytedance.pia.utils.ResourceConverter
import com.bytedance.pia.utils.ResourceLoaderBase

class WebViewResourceLoader(
  private val view: WebView,
  private val client: WebViewClient
) : ResourceLoaderBase() {

  override fun loadSync(loadFrom: LoadFrom, request: ResourceRequest): LoadedResource? {
    return when (loadFrom) {
      LoadFrom.Online -> loadOnline(loadFrom, request)
      LoadFrom.Offline -> loadOffline(loadFrom, request)
      LoadFrom.Auto -> loadOffline(
        loadFrom,
        request
      ) ?: loadOnline(loadFrom, request)
    }
  }

  override fun load(
    loadFrom: LoadFrom,
    request: ResourceRequest,
    callback: Callback2<LoadedResource?>?,
    errorCallback: Callback2<Throwable?>?
  ): Task? {
    // Only Online and an Auto miss return a task. Offline results reach callback synchronously,
    // before null is returned.
    when (loadFrom) {
      LoadFrom.Online -> return loadOnline(loadFrom, request, callback, errorCallback)
      LoadFrom.Auto -> {
        val res = loadOffline(loadFrom, request)
        if (res != null) {
          callback?.accept(res)
        } else {
          return loadOnline(loadFrom, request, callback, errorCallback)
        }
        return null
      }
      LoadFrom.Offline -> {
        val res = loadOffline(loadFrom, request)
        // Offline calls callback even when res is null, and errorCallback is not used here.
        callback?.accept(res)

        return null
      }
    }
    return null
  }

  private fun loadOffline(loadFrom: LoadFrom, request: ResourceRequest): LoadedResource? {
    var resource: LoadedResource? = null
    // The shouldInterceptRequest overload taking a WebResourceRequest needs API 21, so older
    // devices always get null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      resource = client.shouldInterceptRequest(
        view,
        ResourceConverter.toWebResourceRequest(request)
      )?.let {
        // The result is tagged Offline regardless of the requested mode.
        ResourceConverter.toLoadedResource(
          it,
          LoadFrom.Offline
        )
      }
    }
    return resource
  }
}
