/*
 * Supplies the fallback lottie source used when storage lacks the key or a cached entry reads as
 * null.
 */
package com.ss.android.homed.pm_app_base.settings.annualawardlottie

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.annualaward.AnnualAwardSource

class DefaultAnnualAwardLottieProvider {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getDefaultConfig(): AnnualAwardSource? {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41600)
        if (patchResult.isSupported) {
            return patchResult.result as AnnualAwardSource?
        }

        // The fallback is a new, empty config whose two lottie strings are both null.
        return AnnualAwardLottieConfig()
    }
}
