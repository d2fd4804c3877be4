/*
 * Declares the settings contract stored under "ad_webview_sdk_config", which exposes that config
 * as one JSON string.
 */
package com.ss.android.homed.pm_app_base.ad.adWebViewSdkSettings;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "ad_webview_sdk_config")
public interface ADWebViewSdkSettings extends ISettings {

    String getADWebSdkConfigJson();
}
