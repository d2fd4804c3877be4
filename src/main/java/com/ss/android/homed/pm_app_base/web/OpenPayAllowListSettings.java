/*
 * Declares the OpenPayAllowList setting under storage key homed_pay_allow_list_settings,
 * implemented by OpenPayAllowListSettings$$Impl.
 */
package com.ss.android.homed.pm_app_base.web;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "homed_pay_allow_list_settings")
public interface OpenPayAllowListSettings extends ISettings {

    OpenPayAllowList getOpenPayAllowList();
}
