/*
 * Declares the Open3rdWhiteList setting under storage key open_3rd_white_list_settings,
 * implemented by Open3rdWhiteListSettings$$Impl.
 */
package com.ss.android.homed.pm_app_base.web;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "open_3rd_white_list_settings")
public interface Open3rdWhiteListSettings extends ISettings {

    Open3rdWhiteList getOpen3rdWhiteList();
}
