/*
 * Declares the settings group stored under "app_base_settings", with one online flag read by
 * canAutoUpdate and supplied by AppBaseSettings$$Impl.
 */
package com.ss.android.homed.pm_app_base.app.setting;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "app_base_settings")
public interface AppBaseSettings extends ISettings {

    /**
     * 是否可以下发自动更新
     *
     * @return 在线配置值
     */
    boolean canAutoUpdate();
}
