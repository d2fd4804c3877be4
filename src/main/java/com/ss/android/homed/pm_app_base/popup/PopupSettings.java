/*
 * Settings interface stored under the key popup_settings, exposing one long value, the popup
 * interval.
 */
package com.ss.android.homed.pm_app_base.popup;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "popup_settings")
public interface PopupSettings extends ISettings {
    long getPopupInterval();
}
