/*
 * Holds an in-memory feature flag and picks which feature step to run from it. applyFeatureState
 * reads the flag through FeatureFlagsProxy, which calls back into this object. It then calls
 * releaseFeature when the flag is enabled and prepareFeature otherwise, again through the proxy.
 * loadFeatureFlag fills the flag lazily before each read.
 */
package com.ss.android.homed.pm_app_base.featureflag

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object FeatureFlagState {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Null means not loaded yet. Within this object, only loadFeatureFlag assigns it.
     */
    private var featureEnabled: Boolean? = null

    @JvmStatic
    fun isFeatureEnabled(): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39537
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        loadFeatureFlag()
        return featureEnabled!!
    }

    @JvmStatic
    fun prepareFeature() {
    }

    @JvmStatic
    fun releaseFeature() {
    }

    @JvmStatic
    fun applyFeatureState() {
        if (PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39539
            ).isSupported
        ) {
            return
        }
        // Example: on a fresh start the flag loads as false, so this branch calls prepareFeature.
        if (FeatureFlagsProxy.isFeatureEnabled()) {
            FeatureFlagsProxy.releaseFeature()
        } else {
            FeatureFlagsProxy.prepareFeature()
        }
    }

    private fun loadFeatureFlag() {
        if (PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39538
            ).isSupported
        ) {
            return
        }
        // The flag defaults to disabled on first access.
        if (featureEnabled == null) {
            featureEnabled = false
        }
    }
}
