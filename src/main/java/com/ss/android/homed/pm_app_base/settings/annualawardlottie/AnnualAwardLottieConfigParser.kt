/*
 * Turns a stored JSON object string into an AnnualAwardLottieConfig, using one Gson instance that
 * is built on first use. It returns null for null or blank text and when parsing throws.
 */
package com.ss.android.homed.pm_app_base.settings.annualawardlottie

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.gson.Gson
import com.ss.android.homed.pi_basemodel.annualaward.AnnualAwardSource

class AnnualAwardLottieConfigParser {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The Gson instance is created on the first getGson call and reused for later parses on this
     * parser. The default lazy mode synchronizes that first creation.
     */
    private val gsonLazy = lazy {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41596)
        if (patchResult.isSupported) {
            patchResult.result as Gson
        } else {
            Gson()
        }
    }

    fun parseConfig(rawValue: String?): AnnualAwardSource? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(rawValue), this, changeQuickRedirect, false, 41597)
        if (patchResult.isSupported) {
            return patchResult.result as AnnualAwardSource?
        }

        if (rawValue.isNullOrBlank()) {
            return null
        }

        var result: AnnualAwardSource? = null
        // Malformed JSON is caught and its stack trace printed, so callers see null rather than an
        // exception. The literal text "null" also gives null from Gson.
        try {
            result = getGson().fromJson(rawValue, AnnualAwardLottieConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun getGson(): Gson {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41598)
        if (patchResult.isSupported) {
            return patchResult.result as Gson
        }

        val result: Gson = gsonLazy.value
        return result
    }
}
