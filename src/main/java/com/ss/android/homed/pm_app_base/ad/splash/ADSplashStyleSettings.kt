/*
 * Declares the settings contract that exposes the splash ad style parsed from the
 * "ad_splash_config" entry.
 */
package com.ss.android.homed.pm_app_base.ad.splash

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings

@Settings(storageKey = "ad_splash_config")
interface ADSplashStyleSettings : ISettings {

    fun getADSplashStyle(): ADSplashStyle?

}
