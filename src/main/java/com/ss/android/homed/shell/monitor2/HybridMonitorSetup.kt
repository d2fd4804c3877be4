/*
 * Starts hybrid monitoring in the main process once a device id is known. init sets up
 * HybridMultiMonitor and then either configures at once, when e.g() already returns a non-blank
 * id, or registers a listener that later calls initWithDeviceId. Every path ends in
 * configureMonitor, which is synchronized and guarded by the volatile initialized flag, so after
 * one successful run any further calls do nothing.
 */
package com.ss.android.homed.shell.monitor2

import android.app.Application
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.bytedance.android.monitorV2.g.a.c
import com.bytedance.android.monitorV2.webview.n
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.deviceregister.e
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.ss.android.homed.shell.monitor.webview.WebViewMonitorRegistrar
import com.evsaria.android.utils.ProcessUtils

object HybridMonitorSetup {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    private const val REPORT_URL = "https://monitor.example"

    @Volatile
    private var initialized: Boolean = false


    /**
     * Goes straight to configureMonitor without checking the process or calling
     * HybridMultiMonitor.init; the listener registered by init calls it only after init has run.
     */
    @JvmStatic
    fun initWithDeviceId(deviceId: String) {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(deviceId), null, quickRedirect, true, 69016)
        if (proxy.isSupported) {
            return
        }
        configureMonitor(deviceId)
    }

    @JvmStatic
    fun init(application: Application) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(application), null, quickRedirect, true, 69017)
        if (proxy.isSupported) {
            return
        }

        // Secondary processes return here, before any monitor setup or listener registration.
        if (!ProcessUtils.isMainProcess) {
            return
        }

        HybridMultiMonitor.getInstance().init(application)

        val deviceId = e.g()
        // A null, empty or whitespace-only id defers configuration to the listener.
        if (deviceId.isNullOrBlank()) {
            registerDeviceListener()
        } else {
            configureMonitor(deviceId)
        }
    }

    // Configures the monitor once a device id becomes available.
    private fun registerDeviceListener() {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), null, quickRedirect, true, 69018)
        if (proxy.isSupported) {
            return
        }

        e.a(object : e.a {
            private var quickRedirect: ChangeQuickRedirect? = null

            // Reads e.g() again here; a false success or a still-blank id leaves configuration to
            // a later callback.
            override fun onDidLoadLocally(success: Boolean) {
                val proxy = PatchProxy.proxy(
                    arrayOf<Any?>((if (success) 1 else 0).toByte()),
                    this,
                    quickRedirect,
                    false,
                    69015
                )
                if (proxy.isSupported) {
                    return
                }
                val deviceId = e.g()
                if (success && !deviceId.isNullOrBlank()) {
                    initWithDeviceId(deviceId)
                }
            }

            override fun onRemoteConfigUpdate(success: Boolean, noPreviousDid: Boolean) {
            }

            // A blank did is ignored, and a repeat after configuration returns at the initialized
            // check in configureMonitor.
            override fun onDeviceRegistrationInfoChanged(did: String?, iid: String?) {
                val proxy = PatchProxy.proxy(arrayOf<Any?>(did, iid), this, quickRedirect, false, 69014)
                if (proxy.isSupported) {
                    return
                }
                if (did.isNullOrBlank()) {
                    return
                }
                initWithDeviceId(did)
            }
        })
    }

    @Synchronized
    private fun configureMonitor(deviceId: String) {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(deviceId), null, quickRedirect, true, 69019)
        if (proxy.isSupported) {
            return
        }
        // Both listener callbacks can fire, so this check turns the later calls into no-ops, and
        // @Synchronized stops two threads from both getting past it.
        if (initialized) {
            return
        }
        val params = c.a().apply {
            a(HomeAppContext.getInstance().aid.toString())
            e(HomeAppContext.getInstance().versionCode.toString())
            f(HomeAppContext.getInstance().updateVersionCode.toString())
            d(HomeAppContext.getInstance().channel)
            b(REPORT_URL)
            c(deviceId)
            g("CN")
            h("zh")
        }.a()

        HybridMultiMonitor.getInstance().setConfig(params)
        n.a().a(true)
        WebViewMonitorRegistrar.registerWebView()

        // The flag is set last, so if any step above throws it stays false and a later call
        // retries the whole setup.
        initialized = true
    }
}
