/*
 * Settings interface stored under sdk_key_PushSDK, exposing the push SDK configuration as one
 * string.
 */
package com.ss.android.homed.pm_app_base.push;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "sdk_key_PushSDK")
public interface PushSdkSettings extends ISettings {
    String getPushSdkSetting();
}
