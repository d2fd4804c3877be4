package com.ss.android.homed.pm_app_base.lynx

import android.content.Context
import android.net.Uri
import android.util.LruCache
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.lynx.react.bridge.ReadableMap
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.lynx.LynxViewHost
import com.ss.android.homed.pm_app_base.lynx.bridge.HomepageItem
import com.ss.android.homed.pm_app_base.lynx.bridge.BridgeMethodRegistry
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.shell.view.ViewRecycler
import com.evsaria.android.utils.image.ImageTpl
import org.json.JSONObject

class LynxBridgeHost: LynxViewHost {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val imageUrlCache = LruCache<String, String>(50)
    }

    override fun dispatchEvent(
        context: Context,
        name: String,
        map: ReadableMap?,
        callback: (Any?) -> Unit
    ) {

        if (PatchProxy.proxy(arrayOf(context, name, map, callback), this, changeQuickRedirect, false, 40586).isSupported) {
            return
        }
        // Blank names return before any lookup, so callback is not invoked from here.
        if (name.isBlank()) return

        // When invokeMethod returns null, nothing further happens here. callback itself goes to
        // invokeMethod, not to the handler.
        BridgeMethodRegistry.invokeMethod(name, context, callback)?.let { methodHandler ->
            val message = HomepageItem().apply {
                // Every string field is set to an empty string; only e carries the event payload.
                this.d = ""
                this.namespace = ""
                this.status = ""
                this.c = ""
                this.data = ""
                this.extra = ""
                // A null or empty map gives an empty JSONObject; otherwise the entries from the
                // map's toHashMap become the object's keys.
                this.e = if (map == null || map.size() == 0) {
                    JSONObject()
                } else {
                    val jsonMap = map.toHashMap() as Map<*, *>
                    JSONObject(jsonMap)
                }
            }
            ThreadFacade.runOnMainThread {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40582).isSupported) {
                    return@runOnMainThread
                }
                methodHandler.a(message, JSONObject())
            }
        }
    }

    override fun attachLynxView(lynxView: View) {
        if (PatchProxy.proxy(arrayOf(lynxView), this, changeQuickRedirect, false, 40584).isSupported) {
            return
        }
        ViewRecycler.recycle(lynxView)
    }

    override fun fetchImage(imageUrl: String, callback: (String) -> Unit): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(imageUrl, callback), this, changeQuickRedirect, false, 40585)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // A false return means callback will not be called: the url is blank, uses another scheme,
        // has no path, or there is no IM service.
        if (imageUrl.isBlank()) return false
        if (!imageUrl.startsWith("uri://pgc.uri.convert")) return false

        // Converted urls are cached by their original pgc uri
        val image = imageUrlCache.get(imageUrl)
        if (image.isNullOrBlank()) {
            val uri = Uri.parse(imageUrl)
            val uriKey = uri.path
            val tpl = uri.getQueryParameter("tpl") ?: ""
            val fmt = uri.getQueryParameter("fmt") ?: ""
            if (uriKey.isNullOrBlank()) return false
            val imService = ServiceLocator.getIMService() ?: return false
            imService.doImageUrlConvert(uriKey,ImageTpl(tpl, fmt)) {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 40583).isSupported) {
                    return@doImageUrlConvert
                }
                // The result is cached before callback runs. A blank result is stored but still
                // counts as a miss on the next lookup.
                imageUrlCache.put(imageUrl, it)
                callback.invoke(it)
            }
        } else {
            // On a cache hit, callback runs synchronously, before fetchImage returns true.
            callback.invoke(image)
        }
        return true
    }

}
