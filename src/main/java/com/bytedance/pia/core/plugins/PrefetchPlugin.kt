/*
 * Drives a Prefetcher for the page. stop builds it from the page config and registers its bridge
 * methods through context.privateBridge; page-finished and trace events are then forwarded to it,
 * and onDestroy releases it. Until stop has run with a pageConfig, prefetcher is null and every
 * forwarding call does nothing. Trace events reach the prefetcher only on the work handler's
 * thread.
 */
package com.bytedance.pia.core.plugins

import android.os.Looper
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.page.Prefetcher
import com.bytedance.pia.setting.Feature
import com.bytedance.pia.setting.FeatureSwitch
import com.bytedance.pia.tracing.TraceEvent
import com.bytedance.pia.utils.ThreadUtils

internal class PrefetchPlugin(context: PiaInstance): BasePlugin(context) {
    private var prefetcher: Prefetcher? = null

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22265).isSupported) {
            return
        }
        super.onDestroy()
        prefetcher?.release()
    }

    override fun onPageFinished(webView: View?, url: String) {
        if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 22262).isSupported) {
            return
        }
        super.onPageFinished(webView, url)
        prefetcher?.onPageFinished()
    }

    override fun stop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22263).isSupported) {
            return
        }
        super.stop()

        // With no pageConfig, no Prefetcher is made and no bridge methods are registered.
        context.pageConfig?.let { pageConfig ->
            Prefetcher(pageConfig, context).also { instance ->
                context.privateBridge.registerBindings(instance.bridgeMethods())
                prefetcher = instance
            }
        }
    }

    override fun getName(): String {
        return "prefetch"
    }

    override fun onTraceEvent(traceEvent: TraceEvent) {
        if (PatchProxy.proxy(arrayOf(traceEvent), this, changeQuickRedirect, false, 22264).isSupported) {
            return
        }
        // A call from any other thread re-posts this same method to the work handler and returns.
        // The second pass then takes the branch below, so the prefetcher only sees events on that
        // one thread.
        if (Looper.myLooper() != ThreadUtils.workHandler().looper) {
            ThreadUtils.workHandler().post(object : Runnable {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22261).isSupported) {
                        return
                    }
                    onTraceEvent(traceEvent)
                }
            })
            return
        }

        prefetcher?.onTraceEvent(traceEvent)
    }

    override fun isEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22266)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Vetoed by the page config prefetch flag or by the Prefetch feature switch; without a
        // pageConfig the result is true.
        context.pageConfig?.run {
            if (!isPrefetchEnabled()) {
                return false
            }
        }
        context.pageConfig?.uri()?.run {
            if (!FeatureSwitch.isFeatureEnabled(Feature.Prefetch, this)) {
                return false
            }
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
