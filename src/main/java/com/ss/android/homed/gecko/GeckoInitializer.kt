/*
 * Passes 'default_bid', IResourceLoaderService and a k built from the application to e.a().a.
 * GeckoResourceLoader later queries that same chain for this service type. Before k is handed
 * over, k.init receives an h that holds the delta URLs, the app version, the device id and a
 * GeckoConfig made from the access key.
 */
package com.ss.android.homed.gecko

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.bullet.kit.resourceloader.k
import com.bytedance.ies.bullet.service.base.IResourceLoaderService
import com.bytedance.ies.bullet.service.base.impl.e
import com.bytedance.ies.bullet.service.base.resourceloader.config.GeckoConfig
import com.bytedance.ies.bullet.service.base.resourceloader.config.h
import com.ss.android.deviceregister.DeviceRegisterManager
import com.ss.android.homed.shell.appstate.HomeAppContext

object GeckoInitializer {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun init(application: Application, deltaUrls: List<String>?) {
        // When PatchProxy reports isSupported, nothing is built or passed to e.a().a.
        if (PatchProxy.proxy(arrayOf<Any?>(application, deltaUrls), this, changeQuickRedirect, false, 37326).isSupported) {
            return
        }
        // A null deltaUrls leaves this list empty, and the fresh list keeps the caller's own list
        // out of the config.
        val urls = ArrayList<String>()
        deltaUrls?.let {
            urls.addAll(it)
        }
        e.a().a("default_bid", IResourceLoaderService::class.java, run {
            k(application).apply {
                val accessKey = GeckoDebugHelper.getAccessKey()
                val geckoConfig = GeckoConfig(accessKey, "gecko_offline_res_x", com.bytedance.ies.bullet.b.a.b(), true, false)
                init(h("resources.example", "CN", urls, 369486L.toString(), HomeAppContext.getInstance().version,
                        DeviceRegisterManager.getDeviceId(), geckoConfig, null, com.bytedance.ies.bullet.a.a(), null,
                        com.bytedance.geckox.e.a()).apply {
                    this.b(true)
                    a(5 * 60 * 1000)
                })
            }
        })
    }
}
