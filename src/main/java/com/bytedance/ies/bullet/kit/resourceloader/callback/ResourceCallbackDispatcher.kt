/*
 * Sends lifecycle events to every registered ResourceCallback in registration order, and asks the
 * callbacks in turn to resolve URLs. Registered callbacks stay in a shared list, since nothing
 * here removes them.
 */
package com.bytedance.ies.bullet.kit.resourceloader.callback

import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.service.base.ResourceInfo
import com.bytedance.ies.bullet.service.base.resourceloader.config.IXResourceLoader
import com.bytedance.ies.bullet.service.base.resourceloader.config.TaskConfig

object ResourceCallbackDispatcher {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
    /**
     * There is no duplicate check, so a callback added twice receives each event twice.
     */
    private val callbacks = mutableListOf<ResourceCallback>()

    val loaderClasses: MutableList<Class<out IXResourceLoader>> = mutableListOf()

    fun addCallback(callback: ResourceCallback) {
        callbacks.add(callback)
    }

    fun dispatchStart(resInfo: ResourceInfo, taskConfig: TaskConfig) {
        if (PatchProxy.proxy(arrayOf(resInfo, taskConfig), this, quickRedirect, false, 12450).isSupported) {
            return
        }
        // An exception from one callback ends the loop, so the callbacks after it miss that event.
        callbacks.forEach { it.onStart(resInfo, taskConfig) }
    }

    fun dispatchFinish(resInfo: ResourceInfo, taskConfig: TaskConfig) {
        if (PatchProxy.proxy(arrayOf(resInfo, taskConfig), this, quickRedirect, false, 12451).isSupported) {
            return
        }
        callbacks.forEach { it.onFinish(resInfo, taskConfig) }
    }

    fun dispatchError(resInfo: ResourceInfo, taskConfig: TaskConfig, e: Throwable) {
        if (PatchProxy.proxy(arrayOf(resInfo, taskConfig, e), this, quickRedirect, false, 12449).isSupported) {
            return
        }
        callbacks.forEach { it.onError(resInfo, taskConfig, e) }
    }

    fun resolveUri(url: String, config: TaskConfig): Uri? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(url, config), this, quickRedirect, false, 12446)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Uri?
        }
        // The first non-null Uri is returned at once, so earlier callbacks take precedence; null
        // means no callback resolved the URL.
        callbacks.forEach { it.resolveUri(url, config) ?.let { return it } ?: return@forEach }
        return null
    }
}
