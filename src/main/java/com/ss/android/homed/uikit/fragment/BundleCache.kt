/*
 * Keeps one map from string keys to Bundles that every caller shares through the BundleStore
 * companion. putBundle and getBundle both lock on that companion. They reach the map only through
 * getBundleMap, which returns the redirect's map when a patch redirect handles the call and the
 * lazily created ArrayMap otherwise.
 */
package com.ss.android.homed.uikit.fragment

import android.os.Bundle
import android.util.ArrayMap
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class BundleCache {
    companion object BundleStore {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Created on first use. The shown code only adds or overwrites entries, and it stores the
         * caller's own Bundle instance, so later edits to it show through getBundle.
         */
        private val bundles: ArrayMap<String, Bundle> by lazy {
            ArrayMap<String, Bundle>()
        }

        @Suppress("UNCHECKED_CAST")
        private fun getBundleMap(): ArrayMap<String, Bundle> {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 69514)
            return if (patchRedirectResult.isSupported) patchRedirectResult.result as ArrayMap<String, Bundle>
            else bundles
        }

        @Synchronized
        fun putBundle(key: String, bundle: Bundle) {
            if (PatchProxy.proxy(arrayOf(key, bundle), this, patchRedirect, false, 69513).isSupported) {
                return
            }
            // Empty keys are dropped silently, and a repeated key replaces the earlier Bundle.
            if (key.isEmpty()) {
                return
            }
            getBundleMap().put(key, bundle)
        }

        @Synchronized
        fun getBundle(key: String): Bundle? {
            val patchRedirectResult = PatchProxy.proxy(arrayOf(key), this, patchRedirect, false, 69515)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Bundle?
            }
            if (key.isEmpty()) {
                return null
            }
            return getBundleMap()[key]
        }
    }
}
