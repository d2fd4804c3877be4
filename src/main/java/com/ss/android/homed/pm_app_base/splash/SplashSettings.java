/*
 * Settings interface stored under the splash_settings key; its getter returns the
 * hot_launch_to_splash integer.
 */
package com.ss.android.homed.pm_app_base.splash;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "splash_settings")
public interface SplashSettings extends ISettings {

    int getSplashSetting();
}
