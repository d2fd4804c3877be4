/*
 * Shows a native loading view over the page's WebView and hides it when the page finishes or when
 * the page asks for it. onManifestReady checks the loading switches, registers the hide-loading
 * bridge method with this plugin as its target, and posts view creation to the main thread. The
 * cancelled flag is shared by that posted task and the hide path. Once cancelLoading sets it, a
 * task that has not yet run creates no view, and later hide calls do nothing.
 */
package com.bytedance.pia.core.plugins

import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.hybrid.pia.bridge.binding.BridgeMethod2
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.loading.LoadingView
import com.bytedance.pia.page.bridge.PiaHideLoadingMethod
import com.bytedance.pia.setting.Feature
import com.bytedance.pia.setting.FeatureSwitch
import com.bytedance.pia.utils.Logger2
import com.bytedance.pia.utils.ThreadUtils

internal class LoadingPlugin(context: PiaInstance) : BasePlugin(context) {
    /**
     * Only cancelLoading sets this, and nothing here clears it, so the view is shown at most until
     * the first cancel.
     */
    private var cancelled = false

    private var loadingView: LoadingView? = null

    override fun onManifestReady() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22247).isSupported) {
            return
        }
        super.onManifestReady()

        val pageConfig = context.pageConfig ?: return

        // Both the feature switch for this uri and the page config flag must allow loading;
        // otherwise no bridge method is registered and no view is shown.
        if (!FeatureSwitch.isFeatureEnabled(Feature.Loading, pageConfig.uri()) || !pageConfig.isLoadingEnabled()) {
            return
        }

        context.privateBridge.registerBindings(arrayOf<BridgeMethod2<*>>(
            PiaHideLoadingMethod {
                this@LoadingPlugin
            }
        ))

        showLoadingView()
    }

    private fun showLoadingView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22251).isSupported) {
            return
        }
        Logger2.log("start Loading")
        ThreadUtils.mainHandler().post(object : Runnable {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22246).isSupported) {
                    return
                }
                context.pageConfig?.manifest()?.let { manifest ->
                    Logger2.log("start Loading, manifest = $manifest")
                    // If onPageFinished or cancelLoading ran before this task reached the main
                    // thread, cancelled is already true and no view is created.
                    if (!cancelled) {
                        context.webView?.run {
                            // the loading view is created with the WebView's Android context
                            loadingView = LoadingView.create(this@LoadingPlugin.context.pageConfig!!, manifest, context)?.apply {
                                container.let {
                                    this@run.addView(
                                        it, ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        )
                                    )
                                }
                            }
                        }
                        Logger2.log("create Loading View, view = $loadingView")
                    }
                }
            }
        })
    }

    override fun getName(): String = "loading"

    override fun onPageFinished(webView: View?, url: String) {
        if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 22248).isSupported) {
            return
        }
        super.onPageFinished(webView, url)

        hideLoading()
    }

    fun hideLoading() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22252).isSupported) {
            return
        }
        if (cancelled) {
            return
        }

        val view = loadingView
        // With no view yet (the task has not run, or create returned null) the plugin cancels
        // outright. A view whose autoHide is false stays up until cancelLoading is called some
        // other way.
        if (view == null || view.autoHide) {
            cancelLoading()
        }
    }

    fun cancelLoading() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22249).isSupported) {
            return
        }
        // Setting the flag before hiding also stops a creation task that is still waiting in the
        // main-thread queue.
        cancelled = true
        loadingView?.hide()
    }

    override fun isEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22250)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A missing pageConfig or uri skips the matching check, so with no pageConfig at all the
        // plugin reports enabled.
        context.pageConfig?.run {
            if (!isLoadingEnabled()) {
                return false
            }
        }
        context.pageConfig?.uri()?.run {
            if (!FeatureSwitch.isFeatureEnabled(Feature.Loading, this)) {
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
