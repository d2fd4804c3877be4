/*
 * Sends one page-view metrics event when a page finishes loading in an Android WebView. The event
 * is tagged with which feature plugins are active and whether the nsr and snapshot paths were hit.
 * Feature flags come from getFeatureFlag, which looks the name up in the instance's
 * bridgeInstances.
 */
package com.bytedance.pia.core.plugins

import android.view.View
import android.webkit.WebView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.metrics.PiaMetrics
import com.bytedance.pia.setting.Feature
import com.bytedance.pia.setting.FeatureSwitch

internal class MetricsPlugin(context: PiaInstance) : BasePlugin(context) {

    override fun onPageFinished(webView: View?, url: String) {
        if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 22254).isSupported) {
            return
        }
        super.onPageFinished(webView, url)
        // Other View types are ignored, so no event is sent for them.
        val view = webView as? WebView
        if (view != null) {
            PiaMetrics.reportEvent(
                context, "pv", view, mapOf(
                    "prefetch_enabled" to getFeatureFlag("prefetch"),
                    "nsr_enabled" to getFeatureFlag("nsr"),
                    "snapshot_enabled" to getFeatureFlag("snapshot"),
                    "native_loading_enabled" to getFeatureFlag("loading"),
                    "smart_polyfill_enabled" to getFeatureFlag("polyfills"),
                    "nsr_hit" to context.usageStatics.primaryStatus.value,
                    "snapshot_hit" to context.usageStatics.secondaryStatus.value,
                    "pia_sdk_version" to "1.5.11",
                ),
                null
            )
        }
    }

    private fun getFeatureFlag(featureName: String): Int {
        val result = PatchProxy.proxy(arrayOf(featureName), this, changeQuickRedirect, false, 22253)
        if (result.isSupported) {
            return result.result as Int
        }
        // Presence alone counts: any non-null entry gives 1 and a missing one gives 0. For
        // example, with only "nsr" present, nsr_enabled is 1 and prefetch_enabled is 0.
        return if (context.bridgeInstances[featureName] != null) 1 else 0
    }

    override fun getName(): String {
        return "metrics"
    }

    override fun isEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22255)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Unlike the other plugins here, a missing pageConfig or uri disables metrics.
        return context.pageConfig?.uri()?.let { uri -> FeatureSwitch.isFeatureEnabled(Feature.Metrics, uri) } ?: false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
