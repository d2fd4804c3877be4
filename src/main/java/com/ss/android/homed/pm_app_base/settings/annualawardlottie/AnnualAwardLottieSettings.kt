/*
 * Settings contract stored under "annual_award_lottie". Its single getter yields the annual award
 * lottie source, or null.
 */
package com.ss.android.homed.pm_app_base.settings.annualawardlottie

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.ss.android.homed.pi_basemodel.annualaward.AnnualAwardSource

@Settings(storageKey = "annual_award_lottie")
interface AnnualAwardLottieSettings : ISettings {
    fun getAnnualAwardLottieConfig(): AnnualAwardSource?
}
