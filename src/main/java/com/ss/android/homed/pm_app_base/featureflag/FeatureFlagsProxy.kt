/*
 * Static entry point for the feature flag. Each method first lets PatchProxy supply or skip the
 * call, and otherwise forwards to the matching FeatureFlagState method. syncFeature starts the
 * decision by running FeatureFlagState.applyFeatureState. That method calls back into
 * isFeatureEnabled and then into prepareFeature or releaseFeature here, so the two objects
 * delegate to each other in a loop.
 */
package com.ss.android.homed.pm_app_base.featureflag

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object FeatureFlagsProxy {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isFeatureEnabled(): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39534
            )
        if (patchProxyResult.isSupported) {
            // A supported proxy result replaces the state lookup entirely, so FeatureFlagState is
            // not consulted.
            return patchProxyResult.result as Boolean
        }
        return FeatureFlagState.isFeatureEnabled()
    }

    @JvmStatic
    fun prepareFeature() {
        if (PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39533
            ).isSupported
        ) {
            return
        }
        FeatureFlagState.prepareFeature()
    }

    @JvmStatic
    fun releaseFeature() {
        if (PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39535
            ).isSupported
        ) {
            return
        }
        FeatureFlagState.releaseFeature()
    }

    @JvmStatic
    fun syncFeature() {
        if (PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                39536
            ).isSupported
        ) {
            return
        }
        FeatureFlagState.applyFeatureState()
    }
}
