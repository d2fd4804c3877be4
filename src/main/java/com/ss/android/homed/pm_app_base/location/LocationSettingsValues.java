/*
 * Declares the settings contract stored under "location_settings", with one getter that returns a
 * string from that storage.
 */
package com.ss.android.homed.pm_app_base.location;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "location_settings")
public interface LocationSettingsValues extends ISettings {
    String getLocationSettings();
}
